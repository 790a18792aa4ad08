package unnamed;

/**
 * A value delivered to a ValueListener.
 */
public interface EventValue {
}
