package unnamed;

/**
 * Builders of futures.
 */
public final class FutureUtils {
    private FutureUtils() {}

    /** A future that has already failed with error. */
    public static PendingOp failed(Throwable error) {
        return new FailedFuture(error, 1);
    }

    /**
     * A future with input's outcome that can be cancelled without cancelling input; input itself
     * when it is already done.
     */
    public static PendingOp nonCancellable(PendingOp input) {
        if (input.isDone()) {
            return input;
        }
        FutureCompleter completer = new FutureCompleter();
        completer.cancellationFuture = new CancelFuture();
        completer.future = new CompleterFuture(completer);
        completer.tag = new NonCancellationPropagatingFunction(input, 0).initRenderer(completer);
        return completer.future;
    }
}
