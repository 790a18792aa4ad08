package unnamed;

/**
 * A take-picture request while it is processed: whether it is aborted, the future of the capture
 * itself, and the completion markComplete() sets.
 */
public final class RequestWithCallback {
    public final TakePictureRequest takePictureRequest;
    public final PendingOp captureFuture;
    public boolean aborted;
    public final CompleterFuture completion = new CompleterFuture(null);

    public RequestWithCallback(TakePictureRequest takePictureRequest, PendingOp captureFuture) {
        this.takePictureRequest = takePictureRequest;
        this.captureFuture = captureFuture;
    }

    /** Marks the request complete. */
    public void markComplete() {
        completion.set(null);
    }
}
