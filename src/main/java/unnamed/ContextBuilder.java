/*
 * Mutable builder for a TransportContext; only the backend name has a chaining setter, while
 * priority and extras are set through the public fields.
 */
package unnamed;

/**
 * Builds a TransportContext; the priority defaults to DEFAULT.
 */
public final class ContextBuilder {
    public String backendName;
    public EventPriority priority = EventPriority.DEFAULT;
    public byte[] extras;

    public ContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public TransportContext build() {
        return new TransportContext(backendName, priority, extras);
    }
}
