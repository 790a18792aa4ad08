package unnamed;

/**
 * A failed outcome, holding its exception.
 */
public final class uo1 {
    public final Throwable exception;

    public uo1(Throwable exception) {
        this.exception = exception;
    }
}
