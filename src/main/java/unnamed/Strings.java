package unnamed;

/**
 * String building helpers.
 */
public final class Strings {
    private Strings() {}

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
