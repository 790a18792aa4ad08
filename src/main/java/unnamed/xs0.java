package unnamed;

/**
 * A picture could not be taken or saved.
 */
public final class xs0 extends Exception {
    public xs0(String message, Throwable cause) {
        super(message, cause);
    }
}
