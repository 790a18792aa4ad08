package unnamed;

/**
 * Context an Encoder writes its fields into.
 */
public interface EventContext {
}
