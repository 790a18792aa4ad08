package unnamed;

/**
 * FIDO constants read to load this class first.
 */
public final class up2 {
    public static final Object[] y = new Object[0];

    private up2() {}
}
