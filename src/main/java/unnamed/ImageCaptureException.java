package unnamed;

/**
 * A picture could not be taken or saved.
 */
public final class ImageCaptureException extends Exception {
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
