package net.raltavel.mushaf.prayer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AdhanNotifications;
import unnamed.AudioFocusListener;
import unnamed.CompletionListener;
import unnamed.ErrorListener;
import unnamed.PreparedListener;
import unnamed.PowerReceiver;
import unnamed.StreamUtils;
import unnamed.TextTrimmer;
import unnamed.ValueUtils;

/**
 * خدمة الأذان: تُشغّل ملف الأذان المختار (أو نغمة المنبّه) كخدمة أمامية مع إشعار فيه زر
 * «إيقاف الأذان». تبدأ بالإجراء PLAY وتتوقف بالإجراء STOP.
 *
 * - يمكن أن تُوقفها أحداث الشاشة إن طُلب ذلك (`stop_on_power`، عبر [PowerReceiver]).
 */
public final class AdhanService extends Service {
    /**
     * Only these two actions are honoured. Any other action, or a restart with a null intent, just
     * stops the service.
     */
    private static final String STOP_ACTION = "net.raltavel.mushaf.prayer.STOP";
    private static final String PLAY_ACTION = "net.raltavel.mushaf.prayer.PLAY";

    /** true ما دام الأذان قائماً */
    public static volatile boolean active = false;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public int notificationId = 7100001;
    public String title = "";
    public String body = "";
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public AudioFocusRequest audioFocusRequest;
    public PowerReceiver powerReceiver;
    public long startTime;
    // تشغيل تجريبي: لا يبقى بعده إشعار عند الإيقاف
    public boolean isTest;
    // true قبل بدء الأذان وبعد إيقافه
    public boolean stopped = true;
    // هل كانت الشاشة مضاءة عند بدء الأذان
    public boolean screenOn = true;
    // خصائص صوت المنبّه؛ تُعاد إلى المشغّل بعد reset في setSource
    public final AudioAttributes audioAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();

    public boolean finished;

    public final AudioFocusListener focusListener = new AudioFocusListener(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ValueUtils.areEqual(action, STOP_ACTION)) {
            stopPlayback();
            return START_NOT_STICKY;
        }
        if (!ValueUtils.areEqual(action, PLAY_ACTION)) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // تفريغ أي أذان سابق مع إبقاء علم active قائماً
        releasePlayer(true);

        // The id is both the foreground notification id and the request code of the stop
        // PendingIntent, so each adhan's stop button gets its own PendingIntent.
        notificationId = intent.getIntExtra("id", 7100001);
        String t = intent.getStringExtra("title");
        title = t == null ? "" : t;
        String b = intent.getStringExtra("body");
        body = b == null ? "" : b;
        isTest = intent.getBooleanExtra("test", false);
        // Cleared before anything can fail, so stopPlayback and finishWithNotification treat this
        // call as a live adhan rather than only calling stopSelf.
        stopped = false;

        PendingIntent stopIntent = PendingIntent.getService(this, notificationId,
                new Intent(this, AdhanService.class).setAction(STOP_ACTION),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification note = AdhanNotifications.buildAdhanNotification(this,
                notificationId, title, body, stopIntent, true);
        try {
            // The startForeground overload with a service type exists from API 29; older releases
            // use the two-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                startForeground(notificationId, note, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(notificationId, note);
            }
        } catch (Exception e) {
            // تعذّر الصعود إلى الأمامية: يبقى إشعار تذكير بدل الأذان
            AdhanNotifications.postNotification(this, notificationId,
                    AdhanNotifications.buildReminderNotification(this, notificationId, title, body));
            stopSelf();
            return START_NOT_STICKY;
        }
        active = true;
        // أعلام النداء السابق لا تنتقل إلى النداء الجديد
        stopRequested = false;
        finished = false;
        startTime = SystemClock.elapsedRealtime();

        // حالة الشاشة عند بدء الأذان
        PowerManager pm = getSystemService(PowerManager.class);
        // If PowerManager is unavailable, the screen is taken as on.
        screenOn = pm == null || pm.isInteractive();

        // الاستماع لإطفاء الشاشة وإضاءتها إن طُلب إيقاف الأذان بها
        if (intent.getBooleanExtra("stop_on_power", true)) {
            PowerReceiver power = new PowerReceiver(this, 0);
            IntentFilter offs = new IntentFilter();
            offs.addAction(Intent.ACTION_SCREEN_OFF);
            offs.addAction(Intent.ACTION_SCREEN_ON);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // From API 33 a runtime receiver must declare whether it is exported; screen
                // on/off are system broadcasts and still arrive.
                registerReceiver(power, offs, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(power, offs);
            }
            powerReceiver = power;
        }

        String sound = intent.getStringExtra("sound");
        if (sound == null) sound = "";
        // Defaults to 0 when absent; passed unchanged to PreparedListener.
        int maxMillis = intent.getIntExtra("max_ms", 0);

        // لا أذان أثناء رنين أو مكالمة
        AudioManager am = getSystemService(AudioManager.class);
        if (am != null) {
            int mode = am.getMode();
            if (mode == AudioManager.MODE_RINGTONE
                    || mode == AudioManager.MODE_IN_CALL
                    || mode == AudioManager.MODE_IN_COMMUNICATION) {
                // The notification is already in the foreground, so this leaves the adhan
                // notification without a stop button, or removes it for a test.
                stopPlayback();
                return START_NOT_STICKY;
            }
        }

        // طلب تركيز الصوت مؤقتاً
        if (am != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Transient focus asks other audio to pause rather than give up focus for good;
                // focus changes are delivered on the main-thread handler.
                audioFocusRequest = new AudioFocusRequest.Builder(
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        .setAudioAttributes(audioAttributes)
                        .setOnAudioFocusChangeListener(focusListener, handler)
                        .build();
                am.requestAudioFocus(audioFocusRequest);
            } else {
                // Before API 26, focus is requested per stream; STREAM_ALARM matches the alarm
                // usage set on the player.
                am.requestAudioFocus(focusListener, AudioManager.STREAM_ALARM,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
        }

        mediaPlayer = new MediaPlayer();
        MediaPlayer player = mediaPlayer;
        try {
            player.setAudioAttributes(audioAttributes);
            // يُبقي المعالج يعمل أثناء التشغيل كي لا يتوقف الصوت عند نوم الجهاز
            player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            // On an exception setSource has already reset the player and restored its attributes.
            // For an empty or unprefixed source the player is still idle, so a new data source can
            // be set either way.
            if (!setSource(player, sound)) {
                // نغمة المنبّه احتياطاً، مكرّرة
                player.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                // The alarm tone loops, so it never ends through completion.
                player.setLooping(true);
            }
            player.setOnCompletionListener(new CompletionListener(this));
            player.setOnErrorListener(new ErrorListener(this));
            player.setOnPreparedListener(new PreparedListener(this, player, maxMillis));
            player.prepareAsync();
        } catch (Exception e) {
            // A failure here, including one in the fallback tone, ends with a reminder
            // notification.
            finishWithNotification();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing false clears active even when the service is destroyed without a STOP.
        releasePlayer(false);
        super.onDestroy();
    }

    /** إن كان true يُعامَل إنهاء الأذان كإيقاف عادي بلا إشعار تذكير. */
    public boolean stopRequested;

    /**
     * A second call finds stopped true and only calls stopSelf, so the notification is not posted
     * twice.
     */
    public final void stopPlayback() {
        releasePlayer(false);
        if (stopped) { stopSelf(); return; }
        stopped = true;
        // الاختبار لا يترك إشعاراً: يكفي إزالة إشعاره.
        if (isTest) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            // يُفصل الإشعار عن الخدمة ويُنشر مكانه إشعار الأذان بلا زر إيقاف على الرقم نفسه.
            stopForeground(STOP_FOREGROUND_DETACH);
            AdhanNotifications.postNotification(this, notificationId,
                    AdhanNotifications.buildAdhanNotification(this,
                            notificationId, title, body, null, false));
        }
        stopSelf();
    }

    /** يُنهي الأذان ويترك إشعار تذكير، إلا إن كان قد أُوقف فيُعامَل كإيقاف عادي. */
    public final void finishWithNotification() {
        // Once a stop was requested or done, the stop path's notification is kept instead of a
        // reminder.
        if (stopRequested || stopped) {
            stopPlayback();
            return;
        }
        releasePlayer(false);
        stopped = true;
        stopForeground(STOP_FOREGROUND_REMOVE);
        AdhanNotifications.postNotification(this, notificationId,
                AdhanNotifications.buildReminderNotification(this, notificationId, title, body));
        stopSelf();
    }

    /** يوقف الصوت ويحرّر المشغّل وتركيز الصوت ومستقبل الشاشة؛ يبقى علم active إن كان المعامل true. */
    public final void releasePlayer(boolean releaseKeepAlive) {
        // Removes anything still posted to this handler so it cannot run against a released
        // player.
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            try {
                // stop throws IllegalStateException in states such as idle or preparing; release
                // must still run.
                player.stop();
            } catch (IllegalStateException ignored) {}
            player.release();
        }
        mediaPlayer = null;
        AudioManager am = getSystemService(AudioManager.class);
        if (am != null) {
            // Without a request object, the listener-based abandon is used instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && audioFocusRequest != null) {
                am.abandonAudioFocusRequest(audioFocusRequest);
            } else {
                am.abandonAudioFocus(focusListener);
            }
            audioFocusRequest = null;
        }
        if (powerReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // the field is cleared anyway.
                unregisterReceiver(powerReceiver);
            } catch (IllegalArgumentException ignored) {}
            powerReceiver = null;
        }
        if (!releaseKeepAlive) active = false;
    }

    /** يضبط مصدر المشغّل: asset: من أصول Flutter، وfile: مسار مطلق. يعيد false إن تعذّر. */
    public final boolean setSource(MediaPlayer player, String source) {
        try {
            if (TextTrimmer.startsWith(source, "asset:", false)) {
                // For example, "asset:sounds/adhan.mp3" becomes the key
                // "flutter_assets/sounds/adhan.mp3".
                String key = "flutter_assets/" + TextTrimmer.removePrefix(source, "asset:");
                // openFd لا يعمل مع الأصول المضغوطة؛ عندها يُنسخ الأصل إلى ملف مؤقت
                // ويُمرَّر مساره.
                try (AssetFileDescriptor fd = getAssets().openFd(key)) {
                    player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } catch (IOException compressed) {
                    // The cache file is named after the last path segment, e.g.
                    // "flutter_assets/sounds/adhan.mp3" gives adhan_cache/adhan.mp3.
                    File cached = new File(getNoBackupFilesDir(),
                            "adhan_cache/" + key.substring(key.lastIndexOf('/') + 1));
                    // The copy is made only once; later calls reuse the existing file. A
                    // copy that fails partway is deleted, so the next call makes it again.
                    if (!cached.isFile()) {
                        File dir = cached.getParentFile();
                        if (dir != null) dir.mkdirs();
                        try (InputStream in = getAssets().open(key);
                             FileOutputStream out = new FileOutputStream(cached)) {
                            StreamUtils.copy(in, out);
                        } catch (IOException failed) {
                            cached.delete();
                            throw failed;
                        }
                    }
                    player.setDataSource(cached.getPath());
                }
                return true;
            }
            if (TextTrimmer.startsWith(source, "file:", false)) {
                // "file:/data/x.mp3" is passed on as "/data/x.mp3".
                player.setDataSource(TextTrimmer.removePrefix(source, "file:"));
                return true;
            }
        } catch (Exception ignored) {
            // reset returns the player to idle and drops its audio attributes, so they are applied
            // again for the fallback source.
            player.reset();
            player.setAudioAttributes(audioAttributes);
        }
        return false;
    }

}
