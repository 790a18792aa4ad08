package unnamed;

/**
 * Owner of a suspend function; C runs its body, resuming where the continuation's label says.
 */
public abstract class SuspendLambdaOwner {
    public abstract Object C(Continuation continuation);

    /** For a picture saved to a file: the file (n) and the result callback (o), a Transformer. */
    public Object n;
    public Object o;

    /** The picture could not be saved: the callback gets the failure. */
    public void A(ImageCaptureException error) {
        ResultCallbacks.failure(error, (Transformer) o);
    }
}
