package unnamed;

/**
 * Throwable helpers.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** Adds suppressed to target's suppressed exceptions, unless both are the same throwable. */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
