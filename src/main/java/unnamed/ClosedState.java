package unnamed;

/**
 * The state of a Connection that is closed.
 */
public final class ClosedState {
    public static final ClosedState INSTANCE = new ClosedState();

    private ClosedState() {}
}
