package unnamed;

/**
 * Holds the current state of a gesture stack for observers to read.
 */
public final class StateHolder {
    public Object value;

    public StateHolder(Object value) {
        this.value = value;
    }

    /** Sets newValue when the state is expected, or always when expected is null. */
    public synchronized boolean update(Object expected, Object newValue) {
        if (expected != null && expected != value) {
            return false;
        }
        value = newValue;
        return true;
    }
}
