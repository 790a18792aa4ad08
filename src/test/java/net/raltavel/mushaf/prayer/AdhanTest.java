/*
 * These tests run the prayer alarm path under Robolectric: a JSON plan is saved through
 * PrayerAlarmScheduler, alarms are scheduled or fired, and AdhanAlarmReceiver and AdhanService are
 * checked through the shadow alarm, notification, media player and started-service records.
 * Helpers build plan entries, send broadcasts straight to the receiver and drain the main looper,
 * and find alarms by PendingIntent request code and notifications by id. Every test relies on
 * setUp, which grants notification permission, gives each media source a 60-second length and
 * allows exact alarms. The service tests share the static AdhanService.active flag and
 * notification id 5.
 */
package net.raltavel.mushaf.prayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.PowerManager;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import unnamed.PrayerAlarmScheduler;

@RunWith(RobolectricTestRunner.class)
public class AdhanTest {
    /**
     * Both values are milliseconds: 20 * MIN is 1,200,000 and HOUR is 3,600,000.
     */
    private static final long MIN = 60_000L, HOUR = 60 * MIN;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    /**
     * now is read once per test instance and every entry time is an offset from it, so an entry at
     * now - 20 * MIN is already 20 minutes past when it is handled.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // ShadowMediaPlayer needs media info for a source before it can be prepared; 60,000 ms
        // with no delay makes every source playable, so a max_ms shorter than that decides when
        // playback ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60_000, 0));
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    /**
     * Every entry shares prayer fajr, sound asset:a.mp3 and max_ms 9000, while key, title and body
     * come from the id, so entry 3 gets "k3", "t3" and "b3".
     */
    private static String entry(int id, long at, String kind, String alert) {
        return "{\"id\":" + id + ",\"at\":" + at + ",\"key\":\"k" + id + "\",\"kind\":\"" + kind + "\",\"prayer\":\"fajr\",\"alert\":\""
                + alert + "\",\"title\":\"t" + id + "\",\"body\":\"b" + id + "\",\"sound\":\"asset:a.mp3\",\"max_ms\":9000}";
    }

    /**
     * window_end_ms is 10 * MIN, i.e. 600,000 ms; the version is what the reschedule test bumps to
     * get its warning posted again.
     */
    private void savePlan(long version, String... entries) throws Exception {
        PrayerAlarmScheduler.writePlan(app, "{\"version\":" + version + ",\"window_end_ms\":" + 10 * MIN
                + ",\"entries\":[" + String.join(",", entries) + "]}");
    }

    private void broadcast(Intent intent) {
        // setClass makes the broadcast explicit so it reaches AdhanAlarmReceiver, and idling the
        // looper runs onReceive before the caller asserts.
        app.sendBroadcast(intent.setClass(app, AdhanAlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no scheduled PendingIntent has this request code, which lets callers check
     * both presence and absence.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(int requestCode) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) return alarm;
        }
        return null;
    }

    /**
     * Returns null when nothing is posted under this id.
     */
    private String channel(int id) {
        Notification n = shadowOf(notifications).getNotification(id);
        return n == null ? null : n.getChannelId();
    }

    /**
     * Entry 1 is an hour ahead and is fired through the alarm shadow; entries 2 to 4 and id 9,
     * which is not in the plan, arrive as FIRE broadcasts carrying only an id and at 0.
     */
    @Test
    public void firedAlarmPlaysAdhanOrPostsReminders() throws Exception {
        savePlan(1, entry(1, now + HOUR, "adhan", "adhan"), entry(2, now - 20 * MIN, "adhan", "adhan"),
                entry(3, now + HOUR, "suhoor", "notification"), entry(4, now + HOUR, "adhkar", "notification"));
        PrayerAlarmScheduler.scheduleAll(app, 6);
        alarms.fireAlarm(alarm(1));
        shadowOf(Looper.getMainLooper()).idle();
        // The adhan alert starts AdhanService with PLAY, and its extras copy the entry's id, sound
        // and max_ms.
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals("net.raltavel.mushaf.prayer.PLAY", play.getAction());
        assertEquals(1, play.getIntExtra("id", 0));
        assertEquals("asset:a.mp3", play.getStringExtra("sound"));
        assertEquals(9000, play.getIntExtra("max_ms", 0));
        assertTrue(play.getBooleanExtra("stop_on_power", false));
        assertFalse(play.getBooleanExtra("test", true));
        for (int id : new int[] {2, 3, 4, 9}) {
            broadcast(new Intent("net.raltavel.mushaf.prayer.FIRE").putExtra("alarm", "{\"id\":" + id + ",\"at\":0}"));
        }
        // No reminder, and not the plan-less id 9, starts the service.
        assertNull(shadowOf(app).getNextStartedService());
        // An adhan that fires later than the plan's window is only a reminder.
        assertEquals("prayer_reminder_v1", channel(2));
        // Entries with alert "notification" post reminders, on a channel that depends on kind:
        // suhoor shares the prayer reminder channel, adhkar has its own.
        assertEquals("prayer_reminder_v1", channel(3));
        assertEquals("adhkar_reminder_v1", channel(4));
        assertNull(channel(9));
    }

    /**
     * A boot broadcast reschedules from the saved plan and posts one info notification; a timezone
     * change reschedules again without reposting it for the same version, and version 8 with
     * REFRESH posts it again.
     */
    @Test
    public void systemBroadcastsRescheduleAndWarnOncePerPlan() throws Exception {
        savePlan(7, entry(1, now + HOUR, "adhan", "adhan"));
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The adhan alarm carries AlarmClockInfo whose trigger equals the entry's at.
        assertEquals(now + HOUR, alarm(1).getAlarmClockInfo().getTriggerTime());
        // The alarm with request code 7100000 is expected about 12 hours after now; the 5000 ms
        // tolerance covers time passing between reading now and scheduling.
        assertEquals(now + 12 * HOUR, alarm(7100000).triggerAtTime, 5000);
        assertEquals("prayer_info_v1", channel(7100002));
        // Notifications and alarm 1 are cleared so that what the timezone broadcast does is seen
        // on its own.
        notifications.cancelAll();
        app.getSystemService(AlarmManager.class).cancel(alarm(1).operation);
        broadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        assertNotNull(alarm(1));
        // The plan version is still 7, so the info notification is not posted a second time.
        assertNull(channel(7100002));
        savePlan(8, entry(1, now + HOUR, "adhan", "adhan"));
        broadcast(new Intent("net.raltavel.mushaf.prayer.REFRESH"));
        assertEquals("prayer_info_v1", channel(7100002));
    }

    /**
     * Starts the service directly, as the receiver would, under notification id 5; create and
     * startCommand run synchronously and the looper is drained so posted work also runs.
     */
    private AdhanService play(String sound, int maxMs, boolean stopOnPower) {
        Intent intent = new Intent(app, AdhanService.class).setAction("net.raltavel.mushaf.prayer.PLAY")
                .putExtra("id", 5).putExtra("title", "t").putExtra("body", "b").putExtra("sound", sound)
                .putExtra("max_ms", maxMs).putExtra("stop_on_power", stopOnPower);
        AdhanService service = Robolectric.buildService(AdhanService.class, intent).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * End state after playback stops: inactive, stopSelf called, and notification 5 left on the
     * adhan channel without its action buttons.
     */
    private void assertAdhanLeftWithoutButton(AdhanService service) {
        assertFalse(AdhanService.active);
        assertTrue(shadowOf(service).isStoppedBySelf());
        Notification left = shadowOf(notifications).getNotification(5);
        assertEquals("prayer_adhan_v2", left.getChannelId());
        assertNull(left.actions);
    }

    @Test
    public void servicePlaysInForegroundUntilMaxMsOrStop() {
        AdhanService service = play("file:/data/adhan.mp3", 5000, false);
        // While playing, the foreground notification carries one action.
        assertEquals(1, shadowOf(service).getLastForegroundNotification().actions.length);
        assertTrue(service.mediaPlayer.isPlaying());
        // The "file:" prefix is stripped and the plain path becomes the data source.
        assertEquals(DataSource.toDataSource("/data/adhan.mp3"), shadowOf(service.mediaPlayer).getDataSource());
        assertTrue(AdhanService.active);
        // Advancing the looper by max_ms, 5000 ms, ends playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertAdhanLeftWithoutButton(service);

        // A missing asset falls back to the alarm tone, looping; STOP ends it.
        service = play("asset:sounds/none.mp3", 0, false);
        assertEquals(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                shadowOf(service.mediaPlayer).getDataSource());
        assertTrue(service.mediaPlayer.isLooping());
        assertTrue(service.mediaPlayer.isPlaying());
        // STOP is delivered with a new start id to the running instance.
        service.onStartCommand(new Intent("net.raltavel.mushaf.prayer.STOP"), 0, 2);
        assertAdhanLeftWithoutButton(service);
    }

    @Test
    public void playerErrorLeavesReminder() {
        // max_ms 0, so only the error can end this playback.
        AdhanService service = play("file:/data/adhan.mp3", 0, false);
        shadowOf(service.mediaPlayer).invokeErrorListener(1, 0);
        // After an error, notification 5 moves to the adhan alarm channel instead of being left on
        // the adhan channel.
        assertEquals("prayer_adhan_alarm_v2", channel(5));
        assertFalse(AdhanService.active);
    }

    @Test
    public void powerButtonAndCallsStopIt() {
        // The screen starts off, so the SCREEN_ON that follows can be told apart from a user
        // turning it on.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        AdhanService service = play("file:/data/adhan.mp3", 0, true);
        // The screen lighting right after the start is the adhan's own doing.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mediaPlayer.isPlaying());
        // With stop_on_power set, the screen turning off ends playback.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertAdhanLeftWithoutButton(service);

        // In call mode the player is never created, yet the notification is still left behind.
        app.getSystemService(AudioManager.class).setMode(AudioManager.MODE_IN_CALL);
        service = play("file:/data/adhan.mp3", 0, true);
        assertNull(service.mediaPlayer);
        assertAdhanLeftWithoutButton(service);
    }
}
