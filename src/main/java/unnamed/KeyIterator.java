/*
 * Forwards hasNext and next to the wrapped iterator as Object elements; remove is not overridden,
 * so Iterator's default throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterates over the keys an iterator yields.
 */
public final class KeyIterator implements Iterator<Object> {
    private final Iterator<?> keys;

    public KeyIterator(Iterator<?> keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return keys.next();
    }
}
