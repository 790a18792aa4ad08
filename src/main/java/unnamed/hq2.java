package unnamed;

/**
 * A named FIDO API.
 */
public final class hq2 {
    public final String name;

    public hq2(String name) {
        this.name = name;
    }
}
