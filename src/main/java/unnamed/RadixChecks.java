package unnamed;

/**
 * Checks on number bases.
 */
public final class RadixChecks {
    private RadixChecks() {}

    /** The radix itself when it is 2 to 36, else IllegalArgumentException. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
