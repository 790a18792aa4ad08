package unnamed;

/**
 * The continuation after a FirebaseApiClient's call; it passes the call's task on unchanged.
 */
public final class PassThroughContinuation implements TaskContinuation {
    public final Object target;
    public final Object arg;

    public PassThroughContinuation(String value, int kind) {
        this.target = value;
        this.arg = kind;
    }

    public PassThroughContinuation(FirebaseApiClient client, String value) {
        this.target = client;
        this.arg = value;
    }

    @Override
    public Object then(TaskResult task) {
        return task;
    }
}
