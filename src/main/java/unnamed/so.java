package unnamed;

import android.util.Log;

/**
 * Reports of failed calls.
 */
public final class so {
    private so() {}

    /** Logs error under label, naming the object the failed call was made for. */
    public static void l(String label, Object callback, Throwable error) {
        Log.e(label, "Call failed for " + callback, error);
    }
}
