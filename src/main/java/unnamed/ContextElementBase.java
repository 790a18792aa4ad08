package unnamed;

/**
 * Base of a context element that is found under its key.
 */
public abstract class ContextElementBase implements ContextElement {
    public final ContextKey key;

    public ContextElementBase(ContextKey key) {
        this.key = key;
    }
}
