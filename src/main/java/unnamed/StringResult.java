package unnamed;

/**
 * A string result of a FirebaseApiClient's task.
 */
public final class StringResult {
    public final String value;

    public StringResult(String value) {
        this.value = value;
    }
}
