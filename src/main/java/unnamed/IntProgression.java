/*
 * Walks ints from first toward last by step, checking against last in the direction the step's
 * sign picks.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A range of ints from first to last, both included, walked by step; empty when first is past last.
 */
public final class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    private final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            // Held as a long so stepping past Integer.MAX_VALUE ends the walk instead of wrapping:
            // with last = MAX_VALUE and step 1, next becomes 2^31 and hasNext turns false.
            private long next = first;

            @Override
            public boolean hasNext() {
                return step > 0 ? next <= last : next >= last;
            }

            @Override
            public Integer next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int value = (int) next;
                next += step;
                return value;
            }
        };
    }
}
