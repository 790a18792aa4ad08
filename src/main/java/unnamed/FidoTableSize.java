package unnamed;

/**
 * A FIDO constant read to load this class first.
 */
public final class FidoTableSize {
    public static int size;

    private FidoTableSize() {}
}
