package unnamed;

/**
 * Completes when the future of the completer holding it is cancelled.
 */
public final class CancelFuture extends CompleterFuture {
    public CancelFuture() {
        super(null);
    }
}
