package unnamed;

/**
 * A handle on background threads; holder is their coroutine scope (a CoroutineExecutorHolder).
 */
public final class ExecutorHandle {
    public final Object holder;

    public ExecutorHandle(Object holder) {
        this.holder = holder;
    }
}
