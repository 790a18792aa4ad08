package unnamed;

/**
 * A capture request built by a session.
 */
public interface SessionCaptureRequest {
}
