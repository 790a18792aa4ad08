/*
 * Writes warnings to Android's log under one tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logging helpers: warn* only log.
 */
public final class Logger {
    private static final String TAG = "mushaf";

    private Logger() {}

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warnWith(String message, Object value) {
        // Concatenation turns a null value into the text null.
        Log.w(TAG, message + value);
    }
}
