package unnamed;

/**
 * Keys kept in parallel with their hashes, sorted by hash; the first size slots are used.
 */
public class HashedKeyArray {
    public int size;
    public int[] hashes;
    public Object[] keys;
}
