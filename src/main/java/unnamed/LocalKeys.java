package unnamed;

/**
 * Keys of the local values nodes provide.
 */
public final class LocalKeys {
    public static final Object size = new Object();

    private LocalKeys() {
    }
}
