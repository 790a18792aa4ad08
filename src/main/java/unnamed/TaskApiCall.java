package unnamed;

/**
 * A Play services API call and its builder: the features it needs (d), what it runs (c) and its
 * method key (b).
 */
public final class TaskApiCall {
    public ApiFeature[] d;
    public RemoteCall c;
    public int b;

    public static TaskApiCall h() {
        return new TaskApiCall();
    }

    public TaskApiCall g() {
        return this;
    }
}
