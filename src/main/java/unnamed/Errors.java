package unnamed;

/**
 * Thrown where a switch meets a value it has no branch for.
 */
public final class Errors {
    private Errors() {}

    public static void unexpectedBranch() {
        throw new IllegalStateException("No branch matched");
    }
}
