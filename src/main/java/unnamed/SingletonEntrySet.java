/*
 * Shows a one-entry map's key-and-value array as a set holding one immutable entry, and answers
 * membership through the owner map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Read-only entry set of a one-entry map over its key-and-value array.
 */
public final class SingletonEntrySet extends AbstractSet {
    private final Map owner;
    private final Object[] keyAndValue;

    public SingletonEntrySet(Map owner, Object[] keyAndValue) {
        this.owner = owner;
        this.keyAndValue = keyAndValue;
    }

    @Override
    public boolean contains(Object entry) {
        if (!(entry instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) entry;
        // Membership is a lookup in the owner: an entry matches only when its key maps to an equal
        // non-null value, so an entry with a null value never matches.
        Object value = owner.get(other.getKey());
        return value != null && value.equals(other.getValue());
    }

    @Override
    public Iterator iterator() {
        Map.Entry entry = new AbstractMap.SimpleImmutableEntry(keyAndValue[0], keyAndValue[1]);
        return Collections.singletonList(entry).iterator();
    }

    @Override
    public int size() {
        return 1;
    }
}
