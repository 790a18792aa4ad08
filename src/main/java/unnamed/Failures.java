package unnamed;

/**
 * Ends a path the code never expects to reach.
 */
public final class Failures {
    private Failures() {}

    public static void raise() {
        throw new NullPointerException();
    }
}
