package unnamed;

/**
 * Shared executors.
 */
public final class CameraXExecutors {
    private static final DirectExecutor DIRECT = new DirectExecutor();

    private CameraXExecutors() {}

    /** The executor that runs tasks on the calling thread. */
    public static DirectExecutor directExecutor() {
        return DIRECT;
    }
}
