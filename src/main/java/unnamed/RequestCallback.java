package unnamed;

/**
 * Told the outcome of a request.
 */
public interface RequestCallback {
}
