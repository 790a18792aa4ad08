package unnamed;

/**
 * Shared executors.
 */
public final class i33 {
    private static final q40 DIRECT = new q40();

    private i33() {}

    /** The executor that runs tasks on the calling thread. */
    public static q40 a() {
        return DIRECT;
    }
}
