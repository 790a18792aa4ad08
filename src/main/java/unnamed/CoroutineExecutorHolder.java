package unnamed;

/**
 * A coroutine scope with the executor its work runs on.
 */
public interface CoroutineExecutorHolder {
    /** Cancels the work running in this scope. */
    void cancel();
}
