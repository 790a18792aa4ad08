package unnamed;

/**
 * Token provider handing out the task it was given.
 */
public final class TaskTokenProvider implements TokenProvider {
    private final TaskResult task;

    public TaskTokenProvider(TaskResult task) {
        this.task = task;
    }

    public TaskResult getToken() {
        return task;
    }
}
