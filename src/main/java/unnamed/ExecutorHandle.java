package unnamed;

/**
 * Holds the scope (a CoroutineExecutorHolder) whose work runs on an executor.
 */
public final class ExecutorHandle {
    public final Object holder;

    public ExecutorHandle(Object holder) {
        this.holder = holder;
    }
}
