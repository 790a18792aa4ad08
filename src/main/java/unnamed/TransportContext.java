package unnamed;

/**
 * Where events go: a backend, a priority and backend-specific extras.
 */
public final class TransportContext {
    public final String backendName;
    public final EventPriority priority;
    public final byte[] extras;

    TransportContext(String backendName, EventPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}
