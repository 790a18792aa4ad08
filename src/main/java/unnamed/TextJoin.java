/*
 * Formats an int between a prefix and a suffix, as a String or as a StringBuilder open to further
 * appends; around("a", "b", 5) gives "a5b".
 */
package unnamed;

/**
 * A number set between two texts.
 */
public final class TextJoin {
    private TextJoin() {}

    public static String around(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }

    public static StringBuilder builderAround(String prefix, String suffix, int value) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
