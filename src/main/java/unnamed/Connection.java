package unnamed;

/**
 * One connection kept in a registry. state and closing are read and written under stateLock;
 * publisher completes when it is finalized, and resource is the scope released with it.
 */
public final class Connection {
    public final Object stateLock = new Object();
    public Object state;
    public boolean closing;
    public final ConnectionRegistry registry;
    public final CompletableValue publisher = new CompletableValue();
    public final CoroutineExecutorHolder resource;

    public Connection(ConnectionRegistry registry, CoroutineExecutorHolder resource) {
        this.registry = registry;
        this.resource = resource;
    }
}
