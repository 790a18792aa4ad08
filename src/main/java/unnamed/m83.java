package unnamed;

/**
 * Throwable helpers.
 */
public final class m83 {
    private m83() {
    }

    /** Adds suppressed to target's suppressed exceptions, unless both are the same throwable. */
    public static void a(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
