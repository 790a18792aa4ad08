package unnamed;

/**
 * A callback type that ErrorCallback builds on.
 */
public interface BaseCallback {
}
