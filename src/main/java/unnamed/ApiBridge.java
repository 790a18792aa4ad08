package unnamed;

/**
 * The host side of a generated API: requests from Dart go to host's sender.
 */
public final class ApiBridge {
    public final ApiHost host;

    public ApiBridge(ApiHost host) {
        this.host = host;
    }

    public static Payload toPayload(PigeonRequest request) {
        return new Payload(request);
    }
}
