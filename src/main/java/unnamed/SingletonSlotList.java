package unnamed;

import java.util.AbstractList;

/**
 * Read-only one-element list of the slot at offset in a map's key-and-value array: the key at 0,
 * the value at 1.
 */
public final class SingletonSlotList extends AbstractList {
    private final Object[] keyAndValue;
    private final int offset;

    public SingletonSlotList(Object[] keyAndValue, int offset) {
        this.keyAndValue = keyAndValue;
        this.offset = offset;
    }

    @Override
    public Object get(int index) {
        IndexChecks.element(index, 1);
        return keyAndValue[offset];
    }

    @Override
    public int size() {
        return 1;
    }
}
