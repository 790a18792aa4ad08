package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only list whose elements sit in backingArray from startOffset to endOffset. Every mutator
 * throws UnsupportedOperationException.
 */
public abstract class FrozenList extends AbstractList implements RandomAccess {

    /** The int only tells the subclasses' constructors apart. */
    public FrozenList(int kind) {
    }

    /** The first count items of the array as a list; the array is kept, not copied. */
    public static ImmutableObjectList fromArray(Object[] items, int count) {
        return new ImmutableObjectList(items, count);
    }

    /** Copies the elements to target from index 0 and returns how many were copied. */
    public int copyIntoArray(Object[] target) {
        int size = size();
        for (int i = 0; i < size; i++) {
            target[i] = get(i);
        }
        return size;
    }

    public abstract Object[] backingArray();

    public abstract int startOffset();

    public abstract int endOffset();

    /** A view of the elements from fromIndex up to toIndex, sharing this list's elements. */
    @Override
    public FrozenList subList(int fromIndex, int toIndex) {
        IndexChecks.range(fromIndex, toIndex, size());
        return new SubList(this, fromIndex, toIndex - fromIndex);
    }

    @Override
    public Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }
}
