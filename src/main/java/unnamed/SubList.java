/*
 * Fixed-size view over a range of another FrozenList: offset and length pick the range, reads are
 * bounds-checked against length, then shifted into the backing list, and the backing array is
 * shared rather than copied.
 */
package unnamed;

public final class SubList extends FrozenList {
    public final transient int length;
    public final transient int offset;
    public final FrozenList backing;

    public SubList(FrozenList backing, int offset, int length) {
        super(2);
        this.backing = backing;
        this.offset = offset;
        this.length = length;
    }

    @Override // java.util.List
    public final Object get(int i) {
        IndexChecks.element(i, this.length);
        // For example, with offset 3 and length 4, get(2) reads backing index 5, while get(4)
        // fails the bounds check.
        return this.backing.get(i + this.offset);
    }

    @Override
    public final Object[] backingArray() {
        return this.backing.backingArray();
    }

    @Override
    public final int startOffset() {
        return this.backing.startOffset() + this.offset;
    }

    @Override
    public final int endOffset() {
        // The end offset is start plus length, so an empty view has equal start and end offsets.
        return this.backing.startOffset() + this.offset + this.length;
    }

    @Override // java.util.List
    public final FrozenList subList(int fromIndex, int toIndex) {
        IndexChecks.range(fromIndex, toIndex, this.length);
        // Sub-ranges are taken from the backing list itself, so views never nest: with offset 3,
        // subList(1, 3) becomes backing.subList(4, 6).
        return this.backing.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }
}
