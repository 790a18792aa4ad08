package unnamed;

/**
 * Answers a result callback (a function of an Outcome).
 */
public final class ResultCallbacks {
    private ResultCallbacks() {}

    public static void success(Object value, Transformer callback) {
        callback.invoke(new Outcome(value));
    }

    public static void failure(Throwable error, Transformer callback) {
        callback.invoke(new Outcome(new OutcomeFailure(error)));
    }
}
