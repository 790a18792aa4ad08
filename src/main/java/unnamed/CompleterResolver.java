package unnamed;

/**
 * Starts the work that will complete completer; returns a label for the future.
 */
public interface CompleterResolver {
    Object initRenderer(FutureCompleter completer);
}
