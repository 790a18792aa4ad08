package unnamed;

/**
 * Runs after a task completes; returns the next value or task.
 */
public interface TaskContinuation {
    Object then(TaskResult task);
}
