package unnamed;

import java.util.Collection;

/**
 * Adds to mutable collections.
 */
public final class MutableCollectionOps {
    private MutableCollectionOps() {}

    /** Adds every element of source to target. */
    public static boolean addAll(Iterable source, Collection target) {
        boolean changed = false;
        for (Object element : source) {
            changed |= target.add(element);
        }
        return changed;
    }
}
