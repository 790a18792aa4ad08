package unnamed;

/**
 * FIDO constants read to load this class first.
 */
public final class FidoEntries {
    public static Object[] entries;

    private FidoEntries() {}
}
