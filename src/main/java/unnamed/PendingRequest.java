package unnamed;

/**
 * A request waiting to be sent.
 */
public interface PendingRequest {
}
