package unnamed;

/**
 * State read from a StateSource at one time.
 */
public interface StateSnapshot {
}
