package unnamed;

/**
 * Takes wrapped events.
 */
public interface EventConsumer {
    void accept(WrappedEvent event);
}
