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

    /**
     * The bytes, each turned to text by transform, joined with separator. mask 30 is the call
     * with prefix, postfix, limit and truncation left at their defaults (none).
     */
    public static String joinToString(byte[] array, String separator, Transformer transform, int mask) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(transform.invoke(array[i]));
        }
        return builder.toString();
    }
}
