/*
 * Turns a message into a thrown IllegalArgumentException, so the method never returns normally.
 */
package unnamed;

/**
 * Reports a wrong argument.
 */
public final class ErrorReporter {
    private ErrorReporter() {}

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
