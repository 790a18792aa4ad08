package unnamed;

/**
 * The state of a gesture stack with no gesture in progress.
 */
public final class IdleState {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {}
}
