package unnamed;

/**
 * Receives a listener's results; delivered is true once one arrived.
 */
public final class ListenerObserver {
    public boolean delivered;
}
