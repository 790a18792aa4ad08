package unnamed;

/**
 * The feature a g9 client's API call needs.
 */
public final class rl2 {
    public static final ApiFeature a = new ApiFeature();

    private rl2() {}
}
