package unnamed;

/**
 * A coroutine scope with the executor its work runs on.
 */
public interface CoroutineExecutorHolder {
}
