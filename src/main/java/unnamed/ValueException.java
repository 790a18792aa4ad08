package unnamed;

/**
 * Checked failure for a value out of range.
 */
public final class ValueException extends Exception {
    public ValueException(String message) {
        super(message);
    }
}
