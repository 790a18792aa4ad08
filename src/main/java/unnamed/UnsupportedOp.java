package unnamed;

/**
 * The failure of an operation a Painter does not offer.
 */
public final class UnsupportedOp extends UnsupportedOperationException {
    public UnsupportedOp() {
        super("Not supported");
    }
}
