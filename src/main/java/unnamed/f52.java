package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Future plumbing.
 */
public final class f52 {
    private f52() {}

    /**
     * Copies source's value, failure or cancel into completer once source is done, on executor.
     * With propagateCancel, cancelling the completer's future cancels source too.
     */
    public static void i(boolean propagateCancel, k11 source, FutureCompleter completer, q40 executor) {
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
