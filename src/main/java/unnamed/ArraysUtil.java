package unnamed;

/**
 * Array searches.
 */
public final class ArraysUtil {
    private ArraysUtil() {}

    /** True when an element of the array equals the value (null matches null). */
    public static boolean contains(Object[] array, Object value) {
        for (Object element : array) {
            if (ValueUtils.areEqual(element, value)) {
                return true;
            }
        }
        return false;
    }
}
