package unnamed;

/**
 * An event forwarded as is to an EventSink.
 */
public class ChannelEvent implements EventItem {
}
