package unnamed;

/**
 * An event handed to an EventSink.
 */
public interface EventItem {
}
