/*
 * Wraps a TaskCallback so the given thread pool is shut down once a result or error has been
 * passed on.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends TaskCallback {

    public final TaskCallback delegate;

    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(TaskCallback delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onError(Throwable err) {
        // Shutdown runs in finally, so it happens even if the delegate throws; queued tasks still
        // finish but new ones are rejected.
        try {
            delegate.onError(err);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onSuccess(BackDispatcher result) {
        try {
            delegate.onSuccess(result);
        } finally {
            executor.shutdown();
        }
    }
}
