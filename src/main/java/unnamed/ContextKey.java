package unnamed;

/**
 * Key of a coroutine context element; the keys are one class told apart by kind (11 is the
 * coroutine name).
 */
public final class ContextKey {
    public final int kind;

    public ContextKey(int kind) {
        this.kind = kind;
    }
}
