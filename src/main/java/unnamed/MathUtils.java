package unnamed;

/**
 * Integer bounds and ranges.
 */
public final class MathUtils {
    private MathUtils() {}

    /** The value held within [min, max]. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
