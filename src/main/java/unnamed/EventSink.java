/*
 * Interface that hands on events, one per dispatch call.
 */
package unnamed;

/**
 * Receives events.
 */
public interface EventSink {
    void dispatch(EventItem event);
}
