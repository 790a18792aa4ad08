package unnamed;

/**
 * The outcome of a call: value is the value it returned, or an OutcomeFailure with the exception when the call failed.
 */
public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }

    /** The exception value holds when it is a failure, else null. */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof OutcomeFailure ? ((OutcomeFailure) value).exception : null;
    }
}
