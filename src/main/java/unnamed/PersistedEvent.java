package unnamed;

/**
 * A stored event: its row id, its transport context and the event itself.
 */
public final class PersistedEvent {
    public final long id;
    public final TransportContext context;
    public final EventRecord record;

    public PersistedEvent(long id, TransportContext context, EventRecord record) {
        this.id = id;
        this.context = context;
        this.record = record;
    }
}
