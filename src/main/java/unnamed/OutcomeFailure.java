package unnamed;

/**
 * A failed outcome, holding its exception.
 */
public final class OutcomeFailure {
    public final Throwable exception;

    public OutcomeFailure(Throwable exception) {
        this.exception = exception;
    }
}
