package unnamed;

import java.util.Collection;

/**
 * Size hints for iterables.
 */
public final class Sizes {
    private Sizes() {}

    /** The size of a collection, else the default. */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
