package unnamed;

/**
 * Runs on a task's successful result; returns the next task.
 */
public interface ResultContinuation {
    TaskResult then(Object result);
}
