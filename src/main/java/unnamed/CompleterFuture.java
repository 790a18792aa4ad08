/*
 * Holds a one-shot outcome behind the PendingOp interface. set, setFailure and cancel all go
 * through finish, which records the outcome under this object's lock and wakes threads blocked in
 * get. Listeners added before completion are queued with their executors and dispatched once the
 * outcome is recorded. The get methods read the result through outcome, which turns a cancel or a
 * failure into the matching exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The future a FutureCompleter completes. It finishes once, with a value, a failure or a cancel;
 * later attempts return false. Cancelling it completes the completer's cancellationFuture.
 */
public class CompleterFuture implements PendingOp {
    public final FutureCompleter completer;
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;

    public CompleterFuture(FutureCompleter completer) {
        this.completer = completer;
    }

    public boolean set(Object result) {
        return finish(result, null, false);
    }

    public boolean setFailure(Throwable error) {
        return finish(null, error, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!finish(null, null, true)) {
            return false;
        }
        // Only the call that actually finished the future gets here, so cancellationFuture is set
        // at most once. A null completer, as CancelFuture passes, skips this step.
        if (completer != null && completer.cancellationFuture != null) {
            completer.cancellationFuture.set(null);
        }
        return true;
    }

    private boolean finish(Object result, Throwable error, boolean cancel) {
        List<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            failure = error;
            cancelled = cancel;
            notifyAll();
            // The listeners are copied and cleared while the lock is held, but they are executed
            // after it is released, so no listener runs with this future's lock held.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        // A listener added after completion is handed to its executor right away, outside the
        // lock.
        executor.execute(listener);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so an early wakeup only shortens the remaining wait. A
        // timeout of zero throws TimeoutException unless the future is already done.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        // Cancellation is checked first. After a cancel, both failure and value are null, so the
        // check order decides the exception.
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public String toString() {
        return "CompleterFuture[" + (completer != null ? completer.tag : null) + "]";
    }
}
