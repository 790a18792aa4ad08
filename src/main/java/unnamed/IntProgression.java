package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A range of ints from m to n, both included, walked by step; empty when m is past n.
 */
public final class IntProgression implements Iterable<Integer> {
    public final int m;
    public final int n;
    private final int step;

    public IntProgression(int first, int last, int step) {
        this.m = first;
        this.n = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private long next = m;

            @Override
            public boolean hasNext() {
                return step > 0 ? next <= n : next >= n;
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
