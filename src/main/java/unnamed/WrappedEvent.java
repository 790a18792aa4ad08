package unnamed;

/**
 * A source event as handed on to an EventConsumer.
 */
public final class WrappedEvent {
    public final SourceEvent source;

    public WrappedEvent(SourceEvent source) {
        this.source = source;
    }
}
