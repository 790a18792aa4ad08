package unnamed;

/**
 * Told of a request's progress.
 */
public interface RequestListener {
}
