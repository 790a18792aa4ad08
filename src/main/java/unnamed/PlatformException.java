package unnamed;

/**
 * An error a host API reports to Dart with its own code, message and details.
 */
public class PlatformException extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public PlatformException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
