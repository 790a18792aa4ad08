package unnamed;

/**
 * Called with a task once it completes.
 */
public interface TaskCompleteListener {
    void onComplete(TaskResult task);
}
