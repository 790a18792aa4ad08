package unnamed;

/**
 * Produces results for its one registered listener.
 */
public final class ListenerHost {
    public Listener listener;
    public boolean started;
    public boolean abandoned;
    public boolean reset;
    public boolean contentChanged;
    public boolean cancelled;

    /** Cancels a running load; false when none is running. */
    public boolean cancel() {
        if (!started || abandoned || reset) {
            return false;
        }
        cancelled = true;
        return true;
    }
}
