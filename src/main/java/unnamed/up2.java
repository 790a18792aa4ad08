package unnamed;

/**
 * FIDO constants read to load this class first.
 */
public final class up2 {
    public static Object[] y;

    private up2() {}
}
