package unnamed;

/**
 * Releases what work holds.
 */
public final class Cleanup {
    private Cleanup() {}

    /** Cancels the scope's work. */
    public static void release(CoroutineExecutorHolder scope) {
        scope.cancel();
    }
}
