package unnamed;

/**
 * A result handed to a ResultCallback2.
 */
public interface CallbackResult {
}
