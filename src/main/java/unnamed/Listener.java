package unnamed;

/**
 * A listener registered on a host, with the observer that receives what the host delivers.
 */
public final class Listener {
    public final ListenerHost host;
    public ListenerObserver observer;

    public Listener(ListenerHost host, ListenerObserver observer) {
        this.host = host;
        this.observer = observer;
    }

    public void removeObserver(ListenerObserver removed) {
        if (observer == removed) {
            observer = null;
        }
    }
}
