package unnamed;

/**
 * Number parsing checks.
 */
public final class Numbers {
    private Numbers() {}

    /** True when Double.parseDouble accepts the text. */
    public static boolean isValidDouble(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
