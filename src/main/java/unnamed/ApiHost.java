package unnamed;

/**
 * Where a generated API's requests are carried out.
 */
public final class ApiHost {
    public final MessageSender sender;

    public ApiHost(MessageSender sender) {
        this.sender = sender;
    }
}
