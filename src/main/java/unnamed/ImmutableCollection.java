/*
 * Holds an ordered flag and a frozen item list, with one shared EMPTY instance built when the
 * class loads.
 */
package unnamed;

import java.util.Arrays;

public final class ImmutableCollection {
    public static final ImmutableCollection EMPTY;
    public final boolean ordered;
    public final FrozenList items;

    static {
        Object[] emptyItems = new Object[4];
        // EMPTY wraps a four-slot array with a count of 0, so it holds no items.
        EMPTY = new ImmutableCollection(false, FrozenList.fromArray(emptyItems, 0));
        Object[] objArr = new Object[4];
        DefaultEntry entry = new DefaultEntry();
        int length = objArr.length;
        if (length < 1) {
            objArr = Arrays.copyOf(objArr, Capacity.expand(length, 1));
        }
        int count = 1;
        objArr[0] = entry;
        FrozenList.fromArray(objArr, count);
        FrozenList.fromArray(new Object[4], 0);
    }

    public ImmutableCollection(boolean ordered, ImmutableObjectList items) {
        this.ordered = ordered;
        this.items = items;
    }
}
