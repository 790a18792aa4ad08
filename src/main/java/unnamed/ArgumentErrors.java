package unnamed;

/**
 * Argument failures.
 */
public final class ArgumentErrors {
    private ArgumentErrors() {}

    /** Always throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
