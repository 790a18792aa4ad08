/*
 * Runs a foreground service that holds a partial wake lock and shows an ongoing, silent
 * notification during a long recitation. onStartCommand branches on the intent action. The start
 * action enters the foreground, sets the static running flag and takes the lock. The update action
 * reposts the notification only while running is true. Any other action, or a null intent,
 * releases the lock, clears the flag and stops the service. onDestroy repeats that release, so the
 * lock and flag are cleared however the service ends.
 */
package net.raltavel.mushaf.recite;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.PowerManager;

import org.alwird.app.R;

/**
 * خدمة أمامية تُبقي الجهاز مستيقظاً (wake lock جزئي) أثناء تسميع الحفظ الطويل، مع إشعار دائم.
 *
 * تبدأ بالإجراء KEEP_START، ويُحدَّث إشعارها بـ KEEP_UPDATE، وأيّ إجراء آخر يوقفها.
 */
public final class ReciteKeepAliveService extends Service {
    /** true ما دامت الخدمة قائمة في الأمامية. */
    public static volatile boolean running = false;

    /** إجراء تحديث نص الإشعار. */
    static final String ACTION_UPDATE = "net.raltavel.mushaf.recite.KEEP_UPDATE";

    /**
     * The update path posts under this same id, so it replaces the foreground notification instead
     * of adding a second one.
     */
    private static final int NOTIFICATION_ID = 4999169;
    /**
     * buildNotification registers this channel on every call; registering an existing id again
     * does not reset the user's settings for it.
     */
    private static final String CHANNEL_ID = "recite_long_v1";
    /** مهلة القفل: يُحرَّر تلقائياً بعد ساعتين إن لم يُحرَّر قبلها. */
    private static final long WAKE_LOCK_TIMEOUT_MS = 2 * 60 * 60 * 1000L;

    /**
     * Null when no lock was created, for example if PowerManager was unavailable.
     */
    public PowerManager.WakeLock wakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("net.raltavel.mushaf.recite.KEEP_START".equals(action)) {
            String title = intent.getStringExtra("title");
            String text = intent.getStringExtra("text");
            Notification notification = buildNotification(
                    title == null ? "" : title, text == null ? "" : text);
            try {
                // The microphone foreground type is passed from API 30 up; older versions use the
                // overload without a type.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    startForeground(NOTIFICATION_ID, notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
                } else {
                    startForeground(NOTIFICATION_ID, notification);
                }
            } catch (Exception stale) {
                // تعذّر الصعود إلى الأمامية: تتوقف الخدمة.
                stopSelf();
                // Returning here leaves running false and takes no lock, so later update intents
                // are ignored.
                return START_NOT_STICKY;
            }
            running = true;
            // لا يُؤخذ قفل جديد ما دام القفل الحالي قائماً.
            if (wakeLock == null || !wakeLock.isHeld()) {
                // A lock still held from an earlier start is kept, so repeated start intents
                // neither stack locks nor restart the timeout.
                PowerManager pm = getSystemService(PowerManager.class);
                wakeLock = pm == null ? null : pm.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK, "mushaf:recite_long");
                if (wakeLock != null) {
                    // Without reference counting, the single release in the stop path or onDestroy
                    // frees the lock completely.
                    wakeLock.setReferenceCounted(false);
                    // The lock lapses after 7,200,000 ms (2 × 60 × 60 × 1000) even if no stop
                    // intent arrives; isHeld then reports false, so the next start takes a fresh
                    // lock.
                    wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
                }
            }
            return START_NOT_STICKY;
        }
        if (ACTION_UPDATE.equals(action)) {
            // يُحدَّث الإشعار فقط ما دامت الخدمة قائمة.
            if (running) {
                NotificationManager nm = getSystemService(NotificationManager.class);
                if (nm != null) {
                    String title = intent.getStringExtra("title");
                    String text = intent.getStringExtra("text");
                    nm.notify(NOTIFICATION_ID, buildNotification(
                            title == null ? "" : title, text == null ? "" : text));
                }
            }
            return START_NOT_STICKY;
        }
        // أيّ إجراء آخر أو رسالة بلا إجراء: يُحرَّر القفل وتتوقف الخدمة.
        try {
            // Checking isHeld skips a lock that already timed out, and any exception is swallowed
            // so the stop still completes.
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        } catch (Exception ignored) {}
        wakeLock = null;
        running = false;
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // This repeats the stop-path cleanup for the case where the system destroys the service
        // without a stop intent.
        try {
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        } catch (Exception ignored) {}
        wakeLock = null;
        running = false;
        super.onDestroy();
    }

    /** يبني الإشعار الدائم، وينشئ قناته على API 26 فما فوق. */
    @SuppressWarnings("deprecation")
    public final Notification buildNotification(String title, String text) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "تسميع الحفظ الطويل", NotificationManager.IMPORTANCE_LOW);
                channel.setDescription("يظهر ما دام وِرد يستمع إلى تسميعك الطويل أو يصحّحه");
                channel.setSound(null, null);
                channel.enableVibration(false);
                nm.createNotificationChannel(channel);
            }
        }
        // If the package has no launch intent, tap is null and the notification opens nothing when
        // tapped.
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent tap = open == null ? null : PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID)
                : new Notification.Builder(this);
        return builder
                .setSmallIcon(R.drawable.ic_stat_wird)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentIntent(tap)
                .build();
    }
}
