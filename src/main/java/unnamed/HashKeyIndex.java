/*
 * Finds a key's slot in a HashedKeyArray by binary-searching its sorted hashes array for the given
 * hash, then scanning neighbouring slots with the same hash for an equal key.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public abstract class HashKeyIndex {
    public static final int findKeyIndex(HashedKeyArray arrayMap, Object key, int hash) {
        int n = arrayMap.size;
        int index = n == 0 ? -1 : 0;
        if (index < 0) {
            return index;
        }
        try {
            index = ArraySearch.binarySearch(arrayMap.hashes, n, hash);
        } catch (IndexOutOfBoundsException unused) {
            // An index failure during the search is reported as the map changing concurrently.
            throw new ConcurrentModificationException();
        }
        if (index < 0) {
            return index;
        }
        if (ValueUtils.areEqual(key, arrayMap.keys[index])) {
            return index;
        }
        int index2 = index + 1;
        while (index2 < n && arrayMap.hashes[index2] == hash) {
            if (ValueUtils.areEqual(key, arrayMap.keys[index2])) {
                return index2;
            }
            index2++;
        }
        index--;
        while (index >= 0 && arrayMap.hashes[index] == hash) {
            if (ValueUtils.areEqual(key, arrayMap.keys[index])) {
                return index;
            }
            index--;
        }
        // Not found: the bitwise complement of the first index after the run of equal hashes, so
        // the result is always negative.
        return ~index2;
    }
}
