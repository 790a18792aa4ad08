package unnamed;

/**
 * Called when a task fails.
 */
public interface FailureListener {
    void onFailure(Exception error);
}
