package unnamed;

/**
 * A request from Dart as the host handles it.
 */
public final class Payload {
    public final PigeonRequest request;

    public Payload(PigeonRequest request) {
        this.request = request;
    }
}
