/*
 * Key view of a one-entry map: iteration and size come from the slot list, and membership from the
 * owner's containsKey.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Read-only key set of a one-entry map.
 */
public final class SingletonKeySet extends AbstractSet {
    private final Map owner;
    private final SingletonSlotList keys;

    public SingletonKeySet(Map owner, SingletonSlotList keys) {
        this.owner = owner;
        this.keys = keys;
    }

    @Override
    public boolean contains(Object key) {
        return owner.containsKey(key);
    }

    @Override
    public Iterator iterator() {
        // Iterator removal fails because the slot list does not override AbstractList.remove.
        return keys.iterator();
    }

    @Override
    public int size() {
        return keys.size();
    }
}
