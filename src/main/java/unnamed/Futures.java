package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Future plumbing.
 */
public final class Futures {
    private Futures() {}

    /**
     * Copies source's value, failure or cancel into completer once source is done, on executor.
     * With propagateCancel, cancelling the completer's future cancels source too.
     */
    public static void propagate(boolean propagateCancel, PendingOp source, FutureCompleter completer, DirectExecutor executor) {
        if (propagateCancel) {
            completer.cancellationFuture.addListener(() -> source.cancel(true), executor);
        }
        source.addListener(() -> {
            try {
                completer.set(source.get());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, executor);
    }
}
