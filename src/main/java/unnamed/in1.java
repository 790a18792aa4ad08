package unnamed;

/**
 * Options of a FIDO API client: a flag and a count.
 */
public final class in1 {
    public final Boolean flag;
    public final int count;

    public in1(Boolean flag, int count) {
        this.flag = flag;
        this.count = count;
    }
}
