package unnamed;

/**
 * Growth of array-backed builders.
 */
public final class Capacity {
    private Capacity() {
    }

    /** A new capacity of about one and a half times the old one, at least minCapacity. */
    public static int expand(int oldCapacity, int minCapacity) {
        long grown = oldCapacity + (oldCapacity >> 1) + 1L;
        return (int) Math.min(Integer.MAX_VALUE, Math.max(grown, minCapacity));
    }
}
