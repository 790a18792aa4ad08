package unnamed;

/**
 * No camera is available.
 */
public final class NoCameraException extends Exception {
    public NoCameraException() {
        super("No camera is available.");
    }
}
