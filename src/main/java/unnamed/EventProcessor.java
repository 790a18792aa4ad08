package unnamed;

/**
 * Handles published events.
 */
public interface EventProcessor {
    void process(PendingEvent event);
}
