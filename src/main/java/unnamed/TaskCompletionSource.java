/*
 * Hands out one TaskResult and completes it from outside; setResult and setException each try to
 * complete that task, and an attempt on a task that is already complete throws
 * IllegalStateException.
 */
package unnamed;

/**
 * Completes the task it hands out.
 */
public final class TaskCompletionSource {
    /**
     * Created with the source, so every getTask call returns this same task.
     */
    private final TaskResult task = new TaskResult();

    public TaskResult getTask() {
        return task;
    }

    public void setResult(Object result) {
        if (!task.complete(result, null, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception exception) {
        if (!task.complete(null, exception, false)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
