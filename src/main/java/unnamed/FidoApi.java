package unnamed;

/**
 * A named FIDO API.
 */
public final class FidoApi {
    public final String name;

    public FidoApi(String name) {
        this.name = name;
    }
}
