package unnamed;

/**
 * Turns the outcome a select got from a job into its value; a failure is thrown.
 */
public final class ResultHandler implements Function3 {
    public static final ResultHandler INSTANCE = new ResultHandler();

    private ResultHandler() {}

    @Override
    public Object invoke(Object entry, Object param, Object outcome) {
        return unwrap(outcome);
    }

    public static Object unwrap(Object outcome) {
        Throwable failure = Outcome.exceptionOrNull(outcome);
        if (failure == null) {
            return outcome;
        }
        throw failure instanceof RuntimeException ? (RuntimeException) failure : new IllegalStateException(failure);
    }
}
