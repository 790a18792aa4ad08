package unnamed;

/**
 * Play services backed client of a Firebase app: the app (n), its API (m) and its token provider
 * (o).
 */
public final class FirebaseApiClient {
    public final Object n;
    public final Object m;
    public final Object o;

    public FirebaseApiClient(Object app, Object api, Object provider) {
        this.n = app;
        this.m = api;
        this.o = provider;
    }

    /** The failure a failed task ends the chain with. */
    public static Exception h(TaskResult task) {
        return task.getException();
    }
}
