package unnamed;

/**
 * A value computed by its initializer on the first getValue, once, even when threads race.
 */
public final class LazyHolder {
    private static final Object NONE = new Object();

    private Thunk initializer;
    private volatile Object value = NONE;

    public LazyHolder(Thunk initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object current = value;
        if (current != NONE) {
            return current;
        }
        synchronized (this) {
            if (value == NONE) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }
}
