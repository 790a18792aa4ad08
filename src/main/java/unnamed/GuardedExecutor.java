package unnamed;

/**
 * Knows whether the current thread is running one of its tasks: insideTask is TRUE meanwhile.
 */
public final class GuardedExecutor {
    public final ThreadLocal<Boolean> insideTask = new ThreadLocal<>();
}
