package unnamed;

/**
 * Completes once with a value; the first complete wins.
 */
public final class CompletableValue {
    private boolean completed;

    /** True when this call completed it, false when it was already complete. */
    public synchronized boolean complete(Object value) {
        if (completed) {
            return false;
        }
        completed = true;
        return true;
    }
}
