package unnamed;

/**
 * A capture being processed: its request id (a) and the request it serves (h).
 */
public final class ProcessingRequest {
    public final int a;
    public final RequestWithCallback h;

    public ProcessingRequest(int a, RequestWithCallback h) {
        this.a = a;
        this.h = h;
    }
}
