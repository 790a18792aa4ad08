/*
 * Static helpers for launching settings screens and reporting how alarms behave on this device.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import java.util.Map;

public abstract class DeviceStateUtils {
    /**
     * Builds the settings intent for this app's details page, addressed by a package: URI of the
     * context's package name.
     */
    public static Intent appDetailsIntent(Context context) {
        return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName()));
    }

    /**
     * Starts the intent from the activity when one is given. Otherwise it adds
     * FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to start an activity. Any
     * exception yields false rather than propagating.
     */
    public static boolean tryStart(Activity activity, Context context, Intent intent) {
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * If the requested screen cannot be opened, the app details page is tried instead, and the
     * result of that second attempt is ignored.
     */
    public static void startWithFallback(Activity activity, Context context, Intent intent) {
        if (!tryStart(activity, context, intent)) {
            tryStart(activity, context, appDetailsIntent(context));
        }
    }

    public static Map collectAlarmState(Context context) {
        NotificationManager.Policy notificationPolicy = null;
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // With no NotificationManager, the filter is reported as 0.
        int currentInterruptionFilter = notificationManager != null ? notificationManager.getCurrentInterruptionFilter() : 0;
        // Default category mask, used when no notification policy can be read. Exceptions from
        // getNotificationPolicy are swallowed and leave this value in place.
        int i = 32;
        if (notificationManager != null) {
            try {
                notificationPolicy = notificationManager.getNotificationPolicy();
            } catch (Exception unused) {
            }
            if (notificationPolicy != null) {
                i = notificationPolicy.priorityCategories;
            }
        }
        // A missing system service yields null for its entries. dndBlocksAlarms is true under the
        // PRIORITY filter only when the alarms category bit is clear in the mask, and under any
        // other filter only when the filter is NONE. For example, the ALL filter gives false
        // whatever the mask holds.
        return JsonObjects.mapOf(new KeyValue[]{new KeyValue("exactAlarms", PrayerAlarmScheduler.canScheduleExactAlarms(context)), new KeyValue("batteryUnrestricted", powerManager != null ? Boolean.valueOf(powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) : null), new KeyValue("manufacturer", Build.MANUFACTURER), new KeyValue("sdk", Integer.valueOf(Build.VERSION.SDK_INT)), new KeyValue("alarmVolume", audioManager != null ? Integer.valueOf(audioManager.getStreamVolume(AudioManager.STREAM_ALARM)) : null), new KeyValue("alarmVolumeMax", audioManager != null ? Integer.valueOf(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)) : null), new KeyValue("ringerMode", audioManager != null ? Integer.valueOf(audioManager.getRingerMode()) : null), new KeyValue("interruptionFilter", Integer.valueOf(currentInterruptionFilter)), new KeyValue("dndBlocksAlarms", Boolean.valueOf(currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_PRIORITY ? currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE : (i & NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS) == 0)), new KeyValue("dndAllowsAlarms", Boolean.valueOf((i & NotificationManager.Policy.PRIORITY_CATEGORY_ALARMS) != 0))});
    }
}
