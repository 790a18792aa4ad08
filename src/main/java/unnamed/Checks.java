package unnamed;

/**
 * Precondition checks that throw with the given message.
 */
public final class Checks {
    private Checks() {}

    /** Throws IllegalStateException(message) unless ok. */
    public static void state(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws IllegalArgumentException(message) unless ok. */
    public static void check(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws IllegalStateException(message). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws IllegalStateException(message + value). */
    public static void failWith(String message, Object value) {
        throw new IllegalStateException(message + value);
    }
}
