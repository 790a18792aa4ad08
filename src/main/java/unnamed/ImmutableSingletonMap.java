/*
 * Read-only map with exactly one entry held in a two-slot array. Lookups compare the argument with
 * the stored key, and put, putAll, remove and clear always throw UnsupportedOperationException.
 * The entry, key and value views are built on first request and kept in transient fields, and
 * equals, hashCode and toString all go through the entry view.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ImmutableSingletonMap implements Map, Serializable {
    // The single key sits at index 0, its value at index 1.
    public final transient Object[] keyAndValue;
    /**
     * Each view stays null until first requested and is then reused; being transient, none is part
     * of default serialization.
     */
    public transient SingletonEntrySet entrySetView;
    public transient SingletonKeySet keySetView;
    public transient SingletonSlotList valuesView;

    public ImmutableSingletonMap(Object[] keyAndValue) {
        this.keyAndValue = keyAndValue;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Delegates to get, which never returns null for a matching key, so this is true exactly
        // when obj equals the stored key.
        return get(obj) != null;
    }

    @Override
    public final boolean containsValue(Object obj) {
        SingletonSlotList v = this.valuesView;
        // containsValue and values() share one cached view over slot 1.
        if (v == null) {
            SingletonSlotList created = new SingletonSlotList(keyAndValue, 1);
            valuesView = created;
            v = created;
        }
        return v.contains(obj);
    }

    @Override
    public final Set entrySet() {
        SingletonEntrySet e = this.entrySetView;
        if (e == null) {
            SingletonEntrySet created = new SingletonEntrySet(this, keyAndValue);
            entrySetView = created;
            e = created;
        }
        return e;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Map) {
            // Comparison is by entry sets, so any Map holding one equal key mapped to an equal
            // value is equal, whatever its class.
            return entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    @Override
    public final Object get(Object obj) {
        Object val = null;
        // A null argument returns null without reading the array; matching uses the stored key's
        // equals, not the argument's.
        if (obj != null) {
            Object[] pair = this.keyAndValue;
            Object key = pair[0];
            // getClass() throws NullPointerException if the stored key is null; the same check
            // guards the stored value below.
            key.getClass();
            if (key.equals(obj)) {
                val = pair[1];
                val.getClass();
            }
        }
        if (val == null) {
            return null;
        }
        return val;
    }

    @Override
    public final Object getOrDefault(Object obj, Object defaultValue) {
        Object value = get(obj);
        // get returns null only for a null or non-matching key, so the default is returned in
        // exactly those cases.
        return value != null ? value : defaultValue;
    }

    @Override
    public final int hashCode() {
        SingletonEntrySet e = this.entrySetView;
        SingletonEntrySet entries = e;
        if (e == null) {
            SingletonEntrySet created = new SingletonEntrySet(this, keyAndValue);
            entrySetView = created;
            entries = created;
        }
        // Sums the entries' hash codes; with one entry the result is that entry's hash, and a null
        // entry would add Integer 0's hash, which is 0.
        int i = 0;
        Iterator it = entries.iterator();
        while (true) {
            Iterator current = it;
            if (!current.hasNext()) {
                return i;
            }
            Object next = current.next();
            Object obj = next;
            if (next == null) {
                obj = 0;
            }
            i += obj.hashCode();
            it = current;
        }
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final Set keySet() {
        SingletonKeySet k = this.keySetView;
        if (k == null) {
            // The key set wraps slot 0, while values() wraps slot 1 of the same array.
            SingletonKeySet created = new SingletonKeySet(this, new SingletonSlotList(this.keyAndValue, 0));
            keySetView = created;
            return created;
        }
        return k;
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        // Math.min picks 8, so the builder starts at capacity 8; for key a and value 1 the result
        // is {a=1}.
        StringBuilder sb = new StringBuilder((int) Math.min(8L, 1073741824L));
        sb.append('{');
        boolean first = true;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            first = false;
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Collection values() {
        SingletonSlotList v = this.valuesView;
        if (v == null) {
            SingletonSlotList created = new SingletonSlotList(keyAndValue, 1);
            valuesView = created;
            return created;
        }
        return v;
    }
}
