/*
 * A PendingOp that is complete when built: listeners run at once on their executor, cancel never
 * succeeds, and get returns or throws the stored value depending on kind.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future finished from the start. Kind 1 failed with value as its exception; kind 0 succeeded
 * with value.
 */
public final class FailedFuture implements PendingOp {
    public final int kind;
    public final Object value;

    public FailedFuture(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // The future is already done, so the listener is submitted straight away instead of being
        // stored.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // A finished future cannot be cancelled, so this always reports false.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        switch (kind) {
            case 1:
                // Kind 1 wraps value as the cause, so value must be a Throwable or the cast throws
                // ClassCastException.
                throw new ExecutionException((Throwable) value);
            default:
                return value;
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        // The result is already there, so the timeout is ignored and the call never blocks.
        return get();
    }
}
