package unnamed;

/**
 * The camera could not be opened.
 */
public final class CameraErrorException extends Exception {
    public CameraErrorException() {
        super("The camera could not be opened.");
    }
}
