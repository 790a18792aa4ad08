package unnamed;

/**
 * A failed outcome, as held in a vo1.
 */
public final class uo1 {
    public final Throwable exception;

    public uo1(Throwable exception) {
        this.exception = exception;
    }
}
