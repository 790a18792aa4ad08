package unnamed;

/**
 * The continuation after a g9 client's call; it passes the call's task on unchanged.
 */
public final class kw implements TaskContinuation {
    public final Object target;
    public final Object arg;

    public kw(String value, int kind) {
        this.target = value;
        this.arg = kind;
    }

    public kw(g9 client, String value) {
        this.target = client;
        this.arg = value;
    }

    @Override
    public Object then(TaskResult task) {
        return task;
    }
}
