/*
 * A key/value pair compared by both fields, either of which may be null.
 */
package unnamed;

import java.util.Objects;

/**
 * One name/value metadata row of a stored event.
 */
public final class MetadataEntry {
    public final String key;
    public final String value;

    public MetadataEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MetadataEntry e && Objects.equals(e.key, key) && Objects.equals(e.value, value);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal entries hash alike.
        return Objects.hash(key, value);
    }
}
