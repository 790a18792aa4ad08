package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import net.raltavel.mushaf.prayer.AdhanService;

import org.alwird.app.R;

/**
 * Sets off one due alarm: an adhan alert plays in AdhanService, anything else is posted as a
 * prayer reminder.
 */
public final class AlarmDispatcher {
    /** What dispatch did; its name is the answer to the app's testAdhan call. */
    public enum Outcome {
        /** AdhanService was started to play the adhan. */
        ADHAN,
        /** The service could not be started, so the adhan reminder notification was posted. */
        FALLBACK,
        /** A reminder was posted on prayer_reminder_v1. */
        REMINDER
    }

    private AlarmDispatcher() {}

    /**
     * An entry whose alert is "adhan" and that is due within [windowStart, windowEnd] ms of now
     * starts the service; a test adhan is not stopped by the screen turning off or on, since the
     * user is on the screen it was started from.
     */
    public static Outcome dispatch(Context context, AlarmEntry entry, long windowStart, long windowEnd,
                                   long now, boolean test) {
        long late = now - entry.atMillis;
        if ("adhan".equals(entry.alert) && late >= windowStart && late <= windowEnd) {
            Intent intent = new Intent(context, AdhanService.class)
                    .setAction("net.raltavel.mushaf.prayer.PLAY")
                    .putExtra("id", entry.id)
                    .putExtra("title", entry.title)
                    .putExtra("body", entry.body)
                    .putExtra("sound", entry.sound)
                    .putExtra("max_ms", entry.maxMs)
                    .putExtra("test", test)
                    .putExtra("stop_on_power", !test);
            try {
                // From API 26 a service started from the background must be started this way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
                return Outcome.ADHAN;
            } catch (Exception e) {
                // The system refused the start (background limits): the reminder channel rings
                // the adhan recording instead.
                AdhanNotifications.postNotification(context, entry.id,
                        AdhanNotifications.buildReminderNotification(context, entry.id, entry.title, entry.body));
                return Outcome.FALLBACK;
            }
        }
        String target = entry.link != null && TextTrimmer.startsWith(entry.link, "mushaf://", false)
                ? entry.link : "mushaf://prayer";
        AdhanNotifications.createNotificationChannels(context);
        Notification.Builder builder = AdhanNotifications.createBuilder(context, "prayer_reminder_v1")
                .setSmallIcon(R.drawable.ic_stat_prayer)
                .setContentTitle(entry.title)
                .setContentText(entry.body)
                .setStyle(new Notification.BigTextStyle().bigText(entry.body))
                .setCategory(Notification.CATEGORY_REMINDER)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(AdhanNotifications.createContentIntent(entry.id, context, target))
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_ALL);
        }
        AdhanNotifications.postNotification(context, entry.id, builder.build());
        return Outcome.REMINDER;
    }
}
