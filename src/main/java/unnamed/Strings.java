package unnamed;

/**
 * String building helpers.
 */
public final class Strings {
    private Strings() {}

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** The prefix, then the number: concat(3, "at index ") gives "at index 3". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** The string forms of the parts, one after another ("null" for null). */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
