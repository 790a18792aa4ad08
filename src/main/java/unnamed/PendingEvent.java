package unnamed;

/**
 * An event published to EventProcessors.
 */
public interface PendingEvent {
}
