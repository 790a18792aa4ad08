/*
 * Exposes an enum's values array as a fixed-size list; AbstractList supplies iteration and throws
 * on add and remove.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Read-only list view of an enum's values() array.
 */
public final class ArrayEntryList extends AbstractList implements EntryList, RandomAccess {
    private final Enum[] entries;

    public ArrayEntryList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public Object get(int index) {
        // An index out of range throws the array's ArrayIndexOutOfBoundsException.
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
