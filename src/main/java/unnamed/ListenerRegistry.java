/*
 * Keeps an indexed list of listeners. unregisterAll detaches each listener from its host and
 * resets that host, then empties the list.
 */
package unnamed;

public class ListenerRegistry extends ObserverBase {
    public static final RegistryLock DEFAULT_LOCK = new RegistryLock(1);
    public final IndexedList listeners = new IndexedList();
    public boolean paused = false;

    public ListenerRegistry() {
    }

    @Override
    public final void unregisterAll() {
        IndexedList list = this.listeners;
        int count = list.size;
        int index = 0;
        while (true) {
            // Reached only after every listener has been detached; the list is cleared only at
            // this point.
            if (index >= count) {
                // Nulling each slot drops the list's references to the removed listeners before
                // size goes to 0.
                int size = list.size;
                Object[] values = list.values;
                for (int j = 0; j < size; j++) {
                    values[j] = null;
                }
                list.size = 0;
                return;
            }
            Listener listener = (Listener) list.values[index];
            ListenerHost host = listener.host;
            // The host is cancelled and marked abandoned before it is detached; abandoned is
            // cleared again below.
            host.cancel();
            host.abandoned = true;
            ListenerObserver unlock = listener.observer;
            if (unlock != null) {
                listener.removeObserver(unlock);
            }
            Listener innerListener = host.listener;
            if (innerListener != null) {
                // If the host holds a different listener, an error is reported and the pass stops,
                // leaving this listener and all later ones in the list.
                if (innerListener != listener) {
                    ErrorReporter.report("Attempting to unregister the wrong listener");
                    return;
                }
                host.listener = null;
                if (unlock != null) {
                    boolean delivered = unlock.delivered;
                }
                // Returns the host to its start state for reuse: reset set, the other flags
                // cleared.
                host.reset = true;
                host.started = false;
                host.abandoned = false;
                host.contentChanged = false;
                index++;
            } else {
                // A host with no listener stops the pass here, and the list is not cleared.
                Checks.fail("No listener register");
                return;
            }
        }
    }
}
