package unnamed;

/**
 * Where a state snapshot is read from.
 */
public interface StateSource {
    StateSnapshot snapshotAt(long timeMillis);
}
