package unnamed;

/**
 * A process-wide handler that sees every uncaught coroutine exception first.
 */
public interface CoroutineExceptionHandler {
    void handleException(Throwable exception);
}
