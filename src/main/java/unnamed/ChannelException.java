package unnamed;

/**
 * An error a host API reports to Dart with its own code and message.
 */
public class ChannelException extends RuntimeException {
    public final String code;
    public final String message;

    public ChannelException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
