package unnamed;

/**
 * String building helpers.
 */
public final class Strings {
    private Strings() {}

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** The prefix followed by the number; note the number comes first. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
