package unnamed;

/**
 * Resumed with an outcome: a value, or an OutcomeFailure holding the failure.
 */
public interface ResultHolder {
    void resumeWith(Object result);
}
