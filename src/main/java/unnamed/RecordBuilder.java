package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One class for two roles: the component container a factory reads its dependencies from
 * ({@link #get(Class)}), and the builder of a transport EventRecord.
 */
public final class RecordBuilder extends Registry {
    public String transportName;
    public byte[] payload;
    public final Map<String, String> metadata = new HashMap<>();

    public Object get(Class type) {
        return components.get(type);
    }

    public RecordBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public EventRecord build() {
        return new EventRecord(transportName, payload, metadata);
    }
}
