package unnamed;

/**
 * Owner of a suspend function; runBody runs its body, resuming where the continuation's label says.
 */
public abstract class SuspendLambdaOwner {
    public abstract Object runBody(Continuation continuation);

    /** For a picture saved to a file: the file and the result callback, a Transformer. */
    public Object outputFile;
    public Object resultCallback;

    /** The picture could not be saved: the callback gets the failure. */
    public void onError(ImageCaptureException error) {
        ResultCallbacks.failure(error, (Transformer) resultCallback);
    }
}
