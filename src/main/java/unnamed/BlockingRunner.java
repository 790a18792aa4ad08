package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs a call on a dispatcher while the calling thread waits.
 */
public final class BlockingRunner {
    private BlockingRunner() {
    }

    /**
     * Returns the call's result, or null once its time limit passes (the block is then cancelled).
     * The block's own exception is rethrown here; a waiting thread that is or gets interrupted
     * cancels the block and throws InterruptedException, its interrupt status cleared.
     */
    public static Object runBlocking(DispatcherContext context, BlockingCall call) throws InterruptedException {
        FutureTask<Object> task = new FutureTask<>(() -> call.resumeWith(null));
        context.dispatch(context, task);
        if (Thread.interrupted()) {
            task.cancel(true);
            throw new InterruptedException();
        }
        try {
            return task.get(call.timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            task.cancel(true);
            return null;
        } catch (InterruptedException e) {
            task.cancel(true);
            throw e;
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }
}
