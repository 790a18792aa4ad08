package unnamed;

/**
 * Makes the registries of one kind; kind 1 makes ListenerRegistry.
 */
public final class RegistryLock {
    public final int kind;

    public RegistryLock(int kind) {
        this.kind = kind;
    }
}
