package unnamed;

import android.util.Log;

/**
 * Reports of failed calls.
 */
public final class FailureLog {
    private FailureLog() {}

    /** Logs error under label, naming the object the failed call was made for. */
    public static void log(String label, Object callback, Throwable error) {
        Log.e(label, "Call failed for " + callback, error);
    }
}
