package unnamed;

/**
 * Play services backed client of a Firebase app: the app, its API and its token provider.
 */
public final class FirebaseApiClient {
    public final Object app;
    public final Object api;
    public final Object tokenProvider;

    public FirebaseApiClient(Object app, Object api, Object provider) {
        this.app = app;
        this.api = api;
        this.tokenProvider = provider;
    }

    /** The failure a failed task ends the chain with. */
    public static Exception failureOf(TaskResult task) {
        return task.getException();
    }
}
