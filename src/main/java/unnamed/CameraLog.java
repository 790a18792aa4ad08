package unnamed;

import android.util.Log;

/**
 * The camera library's log: debug logs at debug level, warn at warning level.
 */
public final class CameraLog {
    private CameraLog() {}

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
