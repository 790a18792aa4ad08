/*
 * Fixed pool settings of the default dispatcher.
 */
package unnamed;

/**
 * Sizes and name of the default dispatcher's pool.
 */
public final class DispatcherDefaults {
    /**
     * Never fewer than two core threads: one processor gives 2, eight give 8.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());
    public static final int MAX_POOL_SIZE = 2097150;
    public static final long IDLE_TIME_NANOS = 60_000_000_000L;
    public static final String SCHEDULER_NAME = "DefaultDispatcher";

    private DispatcherDefaults() {
    }
}
