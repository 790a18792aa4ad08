package unnamed;

/**
 * The outcome of a call: m holds the value, or an OutcomeFailure with the exception when the call failed.
 */
public final class Outcome {
    public final Object m;

    public Outcome(Object m) {
        this.m = m;
    }

    /** The exception m holds when it is a failure, else null. */
    public static Throwable a(Object m) {
        return m instanceof OutcomeFailure ? ((OutcomeFailure) m).exception : null;
    }
}
