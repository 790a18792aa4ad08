package unnamed;

/**
 * The input that feeds the system's back gestures into a dispatcher. registered is true from the
 * start of a gesture until it is cancelled or completed.
 */
public final class BackTarget {
    public BackDispatcher dispatcher;
    public boolean registered;

    /** The gesture ended with back: the dispatcher completes it, and the next start begins anew. */
    public void complete() {
        BackDispatcher backDispatcher = dispatcher;
        if (backDispatcher == null) {
            Checks.fail("This input is not added to any dispatcher.");
            return;
        }
        backDispatcher.completeGesture(this);
        registered = false;
    }
}
