package unnamed;

/**
 * Ties a back callback to the fragment stack it acts on.
 */
public final class BackHandler {
    public final Object host;

    public BackHandler(Object host) {
        this.host = host;
    }
}
