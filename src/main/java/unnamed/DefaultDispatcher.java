/*
 * Process-wide dispatcher built once in a static initializer, whose dispatched blocks are all
 * queued on one TaskScheduler sized from DispatcherDefaults; closing it is refused.
 */
package unnamed;

/**
 * The shared default dispatcher; every task is handed to its scheduler.
 * It cannot be closed.
 */
public final class DefaultDispatcher extends ExecutorDispatcher {
    public static final DefaultDispatcher instance;

    public TaskScheduler scheduler;

    static {
        DefaultDispatcher dispatcher = new DefaultDispatcher();
        dispatcher.scheduler = new TaskScheduler(
                DispatcherDefaults.CORE_POOL_SIZE,
                DispatcherDefaults.MAX_POOL_SIZE,
                DispatcherDefaults.IDLE_TIME_NANOS,
                DispatcherDefaults.SCHEDULER_NAME);
        // The scheduler is assigned before instance is published, so any reader of instance sees
        // it set.
        instance = dispatcher;
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable block) {
        this.scheduler.enqueue(block, false);
    }

    @Override
    public final void close() {
        // This method always throws, so nothing is shut down.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
