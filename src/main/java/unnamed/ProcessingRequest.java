package unnamed;

/**
 * A capture being processed: its request id and the request it serves.
 */
public final class ProcessingRequest {
    public final int requestId;
    public final RequestWithCallback callback;

    public ProcessingRequest(int requestId, RequestWithCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }
}
