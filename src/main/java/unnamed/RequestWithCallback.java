package unnamed;

/**
 * A take-picture request (a, a TakePictureRequest) while it is processed: g once it is aborted, c the future of
 * the capture itself, and the completion a() marks.
 */
public final class RequestWithCallback {
    public final TakePictureRequest a;
    public final PendingOp c;
    public boolean g;
    public final CompleterFuture completion = new CompleterFuture(null);

    public RequestWithCallback(TakePictureRequest a, PendingOp c) {
        this.a = a;
        this.c = c;
    }

    /** Marks the request complete. */
    public void a() {
        completion.set(null);
    }
}
