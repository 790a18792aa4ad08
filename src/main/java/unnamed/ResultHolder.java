package unnamed;

/**
 * Resumed with an outcome: a value, or a uo1 holding the failure.
 */
public interface ResultHolder {
    void resumeWith(Object result);
}
