package unnamed;

/**
 * Searches in sorted arrays.
 */
public final class ArraySearch {
    private ArraySearch() {
    }

    /**
     * The index of value in the first size slots of sorted, or ~(the index it would be inserted at)
     * when it is absent.
     */
    public static int binarySearch(int[] sorted, int size, int value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            int found = sorted[middle];
            if (found < value) {
                low = middle + 1;
            } else if (found > value) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return ~low;
    }
}
