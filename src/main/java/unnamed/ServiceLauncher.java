package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import net.raltavel.mushaf.recite.ReciteKeepAliveService;

/**
 * Starts the app's foreground services.
 */
public final class ServiceLauncher {
    private ServiceLauncher() {}

    /** Sends KEEP_START with the notification's title and text; false when the start is refused. */
    public static boolean startKeepAlive(Context context, String title, String text) {
        try {
            Intent intent = new Intent(context, ReciteKeepAliveService.class)
                    .setAction("net.raltavel.mushaf.recite.KEEP_START")
                    .putExtra("title", title)
                    .putExtra("text", text);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
