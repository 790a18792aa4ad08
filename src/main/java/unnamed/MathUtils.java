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

    /** The range from start up to end, end excluded: until(0, 3) is 0, 1, 2. */
    public static IntProgression until(int start, int end) {
        return new IntProgression(start, end - 1, 1);
    }
}
