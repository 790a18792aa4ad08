package unnamed;

/**
 * A request's payload with the code of the call it is for.
 */
public final class MessageCall {
    public final Payload payload;
    public final int code;

    public MessageCall(Payload payload, int code) {
        this.payload = payload;
        this.code = code;
    }
}
