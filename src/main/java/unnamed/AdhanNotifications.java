/*
 * Builds the prayer notifications, registers the channels they post to, and posts them when
 * permission allows. Both builders call createNotificationChannels first, so the channel a
 * notification names exists before the notification is built. On Android O and later the channel
 * settings decide sound and vibration; before O the builders set priority, vibration and, for the
 * alarm layout, sound on the notification itself. createBuilder picks the constructor by SDK
 * level, createContentIntent supplies the tap action that opens MainActivity on the prayer deep
 * link, and postNotification sends the finished notification after a permission check.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import net.raltavel.mushaf.MainActivity;
import net.raltavel.mushaf.prayer.AdhanService;

import org.alwird.app.R;

/**
 * Builders and channel management for prayer notifications posted by {@link AdhanService}.
 *
 * Two layouts, two channels:
 * - Adhan: silent channel, optionally ongoing, with a "إيقاف" action that is also the delete intent.
 * - Alarm: dismissible, plays the Adhan recording on the alarm stream.
 */
public abstract class AdhanNotifications {

    /** Obsolete channel IDs, deleted before the current channels are created. */
    public static final List<String> legacyChannelIds = Collections.singletonList("prayer_adhan_v1");

    /**
     * Posts to the silent channel. When ongoing is true the notification stays until cancelled;
     * when false, tapping it dismisses it. notificationId serves only as the request code of the
     * content intent; posting happens separately.
     */
    @SuppressWarnings("deprecation")
    public static Notification buildAdhanNotification(
            AdhanService service,
            int notificationId,
            String title,
            String text,
            PendingIntent stopPendingIntent,
            boolean ongoing) {
        // Runs on every build, so the channel exists even if it was deleted since the last call.
        createNotificationChannels(service);
        Notification.Builder b = createBuilder(service, "prayer_adhan_v2")
                .setSmallIcon(R.drawable.ic_stat_prayer)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(
                        createContentIntent(notificationId, service, "mushaf://prayer"))
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        // Before O there are no channels, so the priority and vibration a channel would give are
        // set here. No sound is added, which keeps this layout silent on every SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            b.setPriority(Notification.PRIORITY_HIGH).setDefaults(Notification.DEFAULT_VIBRATE);
        }
        // With a null stopPendingIntent the notification has no stop button and no delete intent.
        if (stopPendingIntent != null) {
            b.addAction(
                    new Notification.Action.Builder(
                            null,
                            "إيقاف",
                            stopPendingIntent).build());
            // The stop intent doubles as the delete intent, so swiping the notification away fires
            // the same intent as pressing the button.
            b.setDeleteIntent(stopPendingIntent);
        }
        return b.build();
    }

    /**
     * Always auto-cancelled and never ongoing, with no action buttons; notificationId is again
     * only the content intent's request code.
     */
    @SuppressWarnings("deprecation")
    public static Notification buildReminderNotification(Context context, int notificationId, String title, String text) {
        createNotificationChannels(context);
        Notification.Builder b = createBuilder(context, "prayer_adhan_alarm_v2")
                .setSmallIcon(R.drawable.ic_stat_prayer)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setCategory(Notification.CATEGORY_ALARM)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(
                        createContentIntent(notificationId, context, "mushaf://prayer"))
                .setAutoCancel(true)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        // Before O the sound must be attached to the notification. It uses the same URI and
        // alarm-usage attributes as the alarm channel, so both paths play the recording on the
        // alarm stream.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            b.setPriority(Notification.PRIORITY_HIGH)
                    .setSound(
                            getAdhanSoundUri(context),
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_ALARM)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build())
                    .setDefaults(Notification.DEFAULT_VIBRATE);
        }
        return b.build();
    }

    /**
     * The Adhan recording in res/raw, addressed as an android.resource URI.
     */
    public static Uri getAdhanSoundUri(Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.adhan);
    }

    /**
     * The channel ID is used only on O and later; the older constructor ignores it.
     */
    @SuppressWarnings("deprecation")
    public static Notification.Builder createBuilder(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Notification.Builder(context, channelId);
        }
        return new Notification.Builder(context);
    }

    public static void createNotificationChannels(Context context) {
        // Below O, channels do not exist and nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) return;

        // Delete obsolete channels before creating the current ones.
        for (String oldId : legacyChannelIds) {
            nm.deleteNotificationChannel(oldId);
        }

        // Plays the Adhan recording on the alarm stream.
        NotificationChannel voiceChannel = new NotificationChannel(
                "prayer_adhan_alarm_v2",
                "الأذان (صوت المنبّه)",
                NotificationManager.IMPORTANCE_HIGH);
        voiceChannel.setDescription(
                "يرنّ الأذان بصوت المنبّه ولو كان الهاتف على الصامت، إذا تعذّر تشغيله مباشرة");
        // A later createNotificationChannel call cannot change the sound or vibration of a channel
        // that already exists, so new values here only take effect under a new channel ID.
        voiceChannel.setSound(
                getAdhanSoundUri(context),
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build());
        voiceChannel.enableVibration(true);
        // Pattern in milliseconds: start at once, vibrate 400, pause 200, vibrate 400.
        voiceChannel.setVibrationPattern(new long[]{0L, 400L, 200L, 400L});
        voiceChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        nm.createNotificationChannel(voiceChannel);

        // Channel used by buildAdhanNotification.
        NotificationChannel finalCountChannel = new NotificationChannel(
                "prayer_adhan_v2",
                "الأذان",
                NotificationManager.IMPORTANCE_HIGH);
        finalCountChannel.setDescription("إشعار الأذان في وقت الصلاة، مع زرّ الإيقاف");
        // No sound on this channel.
        finalCountChannel.setSound(null, null);
        finalCountChannel.enableVibration(true);
        finalCountChannel.setVibrationPattern(new long[]{0L, 400L, 200L, 400L});
        finalCountChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        nm.createNotificationChannel(finalCountChannel);

        // Uses the system default notification sound on the notification stream, unlike the alarm
        // channel above.
        NotificationChannel reminderChannel = new NotificationChannel(
                "prayer_reminder_v1",
                "تنبيهات الصلاة",
                NotificationManager.IMPORTANCE_HIGH);
        reminderChannel.setDescription(
                "إشعار الصلاة، التذكير قبل الأذان، السحور والإمساك والإفطار");
        reminderChannel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
        reminderChannel.enableVibration(true);
        reminderChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        nm.createNotificationChannel(reminderChannel);

        // Low importance gives no sound and no heads-up display.
        NotificationChannel infoChannel = new NotificationChannel(
                "prayer_info_v1",
                "مواقيت الصلاة",
                NotificationManager.IMPORTANCE_LOW);
        infoChannel.setDescription("تذكير بفتح التطبيق لتجديد مواقيت الأذان");
        nm.createNotificationChannel(infoChannel);

        NotificationChannel adhkarChannel = new NotificationChannel(
                "adhkar_reminder_v1",
                "تذكير الأذكار",
                NotificationManager.IMPORTANCE_DEFAULT);
        adhkarChannel.setDescription("تذكير بأذكار الصباح بعد الفجر وبأذكار المساء بعد العصر");
        adhkarChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        nm.createNotificationChannel(adhkarChannel);
    }

    /**
     * The request code keeps PendingIntents apart: the same code with an equal intent reuses one
     * PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras. FLAG_IMMUTABLE meets the
     * platform's requirement to declare mutability on Android 12 and later. SINGLE_TOP delivers to
     * an existing MainActivity at the top of the stack instead of stacking a new one.
     */
    public static PendingIntent createContentIntent(int requestCode, Context context, String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink), context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void postNotification(Context context, int notificationId, Notification notification) {
        // From Android 13, posting needs the POST_NOTIFICATIONS runtime permission; without it the
        // method returns and nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            NotificationManager nm = context.getSystemService(NotificationManager.class);
            if (nm != null) {
                // Posting again with the same ID replaces the notification already shown under
                // that ID.
                nm.notify(notificationId, notification);
            }
        } catch (SecurityException ignored) {
            // Ignored.
        }
    }
}
