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
}
