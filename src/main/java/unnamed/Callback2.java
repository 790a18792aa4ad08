package unnamed;

/**
 * Told about a registered task.
 */
public interface Callback2 {
}
