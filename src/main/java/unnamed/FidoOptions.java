package unnamed;

/**
 * Options of a FIDO API client: a flag and a count.
 */
public final class FidoOptions {
    public final Boolean flag;
    public final int count;

    public FidoOptions(Boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }
}
