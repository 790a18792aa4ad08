package unnamed;

/**
 * Checked failure carrying only a message.
 */
public final class CheckedFailure extends Exception {
    public CheckedFailure(String message) {
        super(message);
    }
}
