package unnamed;

import android.util.Log;

/**
 * The camera library's log: d and a log at debug level, l and warn at warning level.
 */
public final class CameraLog {
    private CameraLog() {}

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void l(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
