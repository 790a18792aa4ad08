/*
 * Read-only list over the first count slots of a backing array, always starting at index 0; get
 * bounds-checks against count and rejects null slots.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends FrozenList {
    /**
     * EMPTY uses a zero-length array, so copyIntoArray copies nothing and returns 0.
     */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0], 0);
    public final transient int count;
    public final transient Object[] elements;

    public ImmutableObjectList(Object[] elements, int count) {
        super(3);
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] source = this.elements;
        int i = this.count;
        // Copying starts at target index 0, so target needs at least count slots or arraycopy
        // throws.
        System.arraycopy(source, 0, target, 0, i);
        return i;
    }

    @Override
    public final int endOffset() {
        return this.count;
    }

    public final Object get(int i) {
        IndexChecks.element(i, this.count);
        Object obj = this.elements[i];
        // A null slot inside count throws here instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int startOffset() {
        return 0;
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    public final int size() {
        return this.count;
    }
}
