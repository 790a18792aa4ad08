package unnamed;

/**
 * Recording could not be started.
 */
public final class RecordingException extends Exception {
    public RecordingException(String message) {
        super(message);
    }
}
