package unnamed;

/**
 * A string result of a FirebaseApiClient's task.
 */
public final class StringResult {
    public final String a;

    public StringResult(String a) {
        this.a = a;
    }
}
