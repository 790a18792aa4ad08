/*
 * Bundles the I/O and compute schedulers and dispatchers, a main dispatcher, an executor and two
 * lazily built handlers for shared use, and runs blocking work on the I/O dispatcher for callers
 * that must wait for a result.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * Holds the scopes, dispatchers and executor shared by background work,
 * plus lazily created handlers.
 */
public final class CoroutineBridge {
    public final CoroutineExecutorHolder ioScheduler;
    public final CoroutineExecutorHolder computeScheduler;
    public final DispatcherContext ioDispatcher;
    public final DispatcherContext computeDispatcher;
    public final Executor executor;
    public final DispatcherContext mainDispatcher;
    public final LazyHolder mainHandlerHolder;
    public final LazyHolder workerHandlerHolder;

    public CoroutineBridge(CoroutineExecutorHolder ioScheduler,
                           CoroutineExecutorHolder computeScheduler,
                           Executor ioExecutor,
                           DispatcherContext ioDispatcher,
                           Executor computeExecutor,
                           DispatcherContext computeDispatcher,
                           Executor executor,
                           DispatcherContext mainDispatcher,
                           Thunk mainHandler,
                           Thunk workerHandler) {
        this.ioScheduler = ioScheduler;
        this.computeScheduler = computeScheduler;
        this.ioDispatcher = ioDispatcher;
        this.computeDispatcher = computeDispatcher;
        this.executor = executor;
        this.mainDispatcher = mainDispatcher;
        // The handler thunks are not invoked here; each is wrapped so its LazyHolder produces the
        // value on demand.
        this.mainHandlerHolder = new LazyHolder(new ActivityHolder(mainHandler, 16));
        this.workerHandlerHolder = new LazyHolder(new ActivityHolder(workerHandler, 17));
    }

    public final Handler getMainHandler() {
        // The first call produces the main handler through its thunk, and the cast relies on that
        // thunk returning a Handler.
        return (Handler) mainHandlerHolder.getValue();
    }

    /** Runs the block to completion on the I/O dispatcher, blocking the caller.
     * Returns {@code null} when the waiting thread is interrupted. */
    public final Object runBlockingOrNull(long hookDeadlineMs, Transformer lambda) {
        try {
            // The block, this bridge and the deadline travel together in one BlockingCall run on
            // the I/O dispatcher, and the calling thread waits until it finishes.
            return BlockingRunner.runBlocking(ioDispatcher, new BlockingCall(this, lambda, hookDeadlineMs, null));
        } catch (InterruptedException e) {
            // Interruption is logged and mapped to null, the same value a block that itself
            // returns null would give the caller.
            Log.i("CXCP", "runBlockingCheckedOrNull cancelled by thread interruption", e);
            return null;
        }
    }

}
