package unnamed;

/**
 * Told about each value.
 */
public interface ValueListener {
    void onEvent(EventValue value);
}
