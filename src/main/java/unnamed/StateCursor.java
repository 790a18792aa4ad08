package unnamed;

/**
 * Position of an iteration.
 */
public interface StateCursor {
}
