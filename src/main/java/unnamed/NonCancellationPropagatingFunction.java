/*
 * Uses one pending operation two ways: apply takes one half of the FuturePair it yields, and
 * initRenderer links it to a completer. The kind field only affects apply.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class NonCancellationPropagatingFunction implements FutureFunction, CompleterResolver {
    public final int kind;
    public final PendingOp future;

    public NonCancellationPropagatingFunction(PendingOp future, int kind) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public PendingOp apply(Object obj) throws InterruptedException, ExecutionException {
        // Kind 1 selects second() of the completed FuturePair. Every other kind value selects first().
        switch (this.kind) {
            case 1:
                // get() may block until the operation finishes, and its InterruptedException or
                // ExecutionException leaves apply as declared.
                return ((FuturePair) this.future.get()).second();
            default:
                return ((FuturePair) this.future.get()).first();
        }
    }

    @Override
    public Object initRenderer(FutureCompleter completer) {
        DirectExecutor executor = CameraXExecutors.directExecutor();
        PendingOp source = this.future;
        // The direct executor runs the propagation on whichever thread completes source, with no
        // hand-off.
        Futures.propagate(false, source, completer, executor);
        // The result is a descriptive string that includes source's own toString, not a value
        // taken from source.
        return "nonCancellationPropagating[" + source + "]";
    }
}
