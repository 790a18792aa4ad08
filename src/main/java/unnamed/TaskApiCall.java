package unnamed;

/**
 * A Play services API call and its builder: the features it needs, what it runs and its method key.
 */
public final class TaskApiCall {
    public ApiFeature[] features;
    public RemoteCall remoteCall;
    public int methodKey;

    public static TaskApiCall builder() {
        return new TaskApiCall();
    }

    public TaskApiCall build() {
        return this;
    }
}
