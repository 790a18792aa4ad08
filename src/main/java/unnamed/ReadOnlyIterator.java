package unnamed;

import java.util.Iterator;

/**
 * An iterator that cannot remove.
 */
public abstract class ReadOnlyIterator implements Iterator {

    /** The int only tells the subclasses' constructors apart. */
    public ReadOnlyIterator(int kind) {
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
