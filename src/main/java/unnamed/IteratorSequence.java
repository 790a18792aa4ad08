package unnamed;

import java.util.Iterator;

/**
 * A sequence over an iterator; it can be walked once.
 */
public final class IteratorSequence implements Iterable<Object> {
    private final Iterator<Object> iterator;

    public IteratorSequence(Iterator<Object> iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator<Object> iterator() {
        return iterator;
    }
}
