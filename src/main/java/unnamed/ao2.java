package unnamed;

/**
 * A FIDO constant read to load this class first.
 */
public final class ao2 {
    public static int s;

    private ao2() {}
}
