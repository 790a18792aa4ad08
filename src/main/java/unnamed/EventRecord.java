/*
 * Holds one event's log source name, payload and metadata. The constructor snapshots the metadata
 * into a read-only copy, and toBuilder hands the fields back to a RecordBuilder for editing.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One transport event: the log source it belongs to, its payload and its metadata.
 */
public final class EventRecord {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    EventRecord(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        // The map is copied before it is wrapped, so later changes to the caller's map do not show
        // through; the payload array is kept by reference.
        this.metadata = Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public RecordBuilder toBuilder() {
        RecordBuilder builder = new RecordBuilder();
        builder.transportName = transportName;
        builder.payload = payload;
        // The entries are copied into the builder's own map, not handed over as this unmodifiable
        // one.
        builder.metadata.putAll(metadata);
        return builder;
    }
}
