package unnamed;

/**
 * A process-wide handler that sees every uncaught coroutine exception first.
 */
public interface p3 {
    void D(Throwable exception);
}
