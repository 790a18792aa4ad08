/*
 * Builds tasks that are already complete with a value or a failure, and turns a task into a
 * blocking call that returns its result or rethrows how it ended.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Completed tasks and blocking waits on tasks.
 */
public final class TaskResults {
    private TaskResults() {}

    public static TaskResult of(Object result) {
        TaskResult task = new TaskResult();
        task.complete(result, null, false);
        return task;
    }

    public static TaskResult forException(Exception exception) {
        TaskResult task = new TaskResult();
        task.complete(null, exception, false);
        return task;
    }

    /** Blocks until the task completes; returns its result or throws its failure. */
    public static Object await(TaskResult task) throws ExecutionException, InterruptedException {
        // Waits on the task's monitor until it completes; an interrupt during the wait ends as
        // InterruptedException.
        task.awaitCompletion();
        if (task.isSuccessful()) {
            return task.getResult();
        }
        // A cancelled task is not successful and carries no exception to wrap, so it gets its own
        // CancellationException.
        if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        }
        // Any other ending is a failure, and its exception becomes the cause.
        throw new ExecutionException(task.getException());
    }
}
