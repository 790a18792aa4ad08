package unnamed;

/**
 * Token provider handing out the task it was given.
 */
public final class pd0 implements qd0 {
    private final TaskResult task;

    public pd0(TaskResult task) {
        this.task = task;
    }

    public TaskResult c() {
        return task;
    }
}
