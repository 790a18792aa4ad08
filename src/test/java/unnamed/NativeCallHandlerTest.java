/*
 * Drives a started MainActivity's platform channels under Robolectric the way Dart would, then
 * checks the Android side's effects: prayer alarm plans and the alarms they arm, adhan playback
 * through a foreground service, device status and settings screens, alarm volume, and verified APK
 * installation. Each test sends a method through the engine's messenger and lets the background
 * executor and the main looper run. It then reads the reply and inspects shadow state such as
 * scheduled alarms, posted notifications and started activities or services. A success reply is a
 * one-element list, an error a three-element list of code, message and details, and an unknown
 * method gets null. The last test feeds DispatchRunnable one integer kind at a time and checks
 * which callback each kind reaches.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.raltavel.mushaf.MainActivity;
import net.raltavel.mushaf.prayer.AdhanService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NativeCallHandlerTest {
    /**
     * Channel names used by call(): the prayer channel carries the alarm, adhan, status, settings
     * and volume methods, and the installer channel the APK methods.
     */
    private static final String PRAYER = "net.raltavel.mushaf/prayer", INSTALLER = "net.raltavel.mushaf/installer";
    private static final long HOUR = 3_600_000L;
    /**
     * The reply of a successful method with no result is a list holding one null, and assertEquals
     * compares it element by element with the decoded reply.
     */
    private static final List<Object> OK = Collections.singletonList(null);
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void setUp() {
        // Granted before the activity is built, so notifications can be posted in the tests that
        // read them back through posted().
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // setup() runs the activity through create, start and resume, and the engine reached
        // through activity.delegate is what call() sends to.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The reply as Dart gets it, after the background executor and the main looper ran. */
    private Object call(String channel, String method, Object arguments) throws Exception {
        // The future completes only when the handler replies, and methods that work off the main
        // thread reply only after the two steps below.
        CompletableFuture<Object> reply = activity.delegate.flutterEngine.messenger.invokeFromDart(channel, method, arguments);
        // Waiting on an empty task blocks until the background executor has reached it, so work
        // the call queued before it has had its turn.
        ApkInstaller.BACKGROUND_EXECUTOR.submit(() -> {}).get();
        // Replies are posted to the main looper, so it is drained before the future is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNow does not block: a call that never replied shows up as the string no reply, which
        // fails any comparison with a list.
        return reply.getNow("no reply");
    }

    private static Object value(Object reply) {
        // Unwraps the success value, the first element of a reply list.
        return ((List) reply).get(0);
    }

    private android.app.Notification posted(int id) {
        // Null when no notification with that id is currently posted.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private Map<Integer, ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Keyed by each alarm's PendingIntent request code, which for plan entries is the entry
        // id; if two alarms share a code, the later one in the list wins.
        Map<Integer, ShadowAlarmManager.ScheduledAlarm> byId = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            byId.put(shadowOf(a.operation).getRequestCode(), a);
        }
        return byId;
    }

    @Test
    public void setPlanSavesPlanAndArmsAlarmsWithin48Hours() throws Exception {
        long now = System.currentTimeMillis();
        // Exact alarms are allowed first, so the armed entry is expected as an alarm-clock alarm;
        // the second half repeats with them denied.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // A leftover alarm with request code 99 is armed and recorded under scheduled_ids, as a
        // previous plan would leave it; the key-set assertion below shows setPlan removes it.
        PendingIntent stale = PendingIntent.getBroadcast(app, 99, PrayerAlarmScheduler.buildAlarmIntent(app, null), PendingIntent.FLAG_IMMUTABLE);
        app.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, now + HOUR, stale);
        app.getSharedPreferences("prayer_alarms", 0).edit().putStringSet("scheduled_ids", Collections.singleton("99")).commit();
        // Entry 1 is an hour ahead with an adhan alert, entry 2 is fifty hours ahead, beyond the
        // 48-hour window, and entry 3 is an hour in the past, so only entry 1 should be armed.
        String plan = "{\"version\":3,\"entries\":[{\"id\":1,\"at\":" + (now + HOUR) + ",\"alert\":\"adhan\"},"
                + "{\"id\":2,\"at\":" + (now + 50 * HOUR) + "},{\"id\":3,\"at\":" + (now - HOUR) + "}]}";
        assertEquals(OK, call(PRAYER, "setPlan", plan));
        // The plan string is stored unchanged, as UTF-8, at files/prayer/alarm_plan.json.
        assertEquals(plan, new String(Files.readAllBytes(new File(app.getFilesDir(), "prayer/alarm_plan.json").toPath()), StandardCharsets.UTF_8));
        Map<Integer, ShadowAlarmManager.ScheduledAlarm> armed = alarms();
        // Besides entry 1, exactly one extra alarm with request code 7100000 is armed; 99, 2 and 3
        // are absent.
        assertEquals(new HashSet<>(Arrays.asList(1, 7100000)), armed.keySet());
        assertEquals(now + HOUR, armed.get(1).getAlarmClockInfo().getTriggerTime());
        // That alarm fires about twelve hours from now; the 5000 ms delta absorbs the time between
        // reading now and the call.
        assertEquals(now + 12 * HOUR, armed.get(7100000).triggerAtTime, 5000);
        assertNull(posted(7100002)); // setPlan turns the renewal warning off

        // With exact alarms denied, the same plan still arms entry 1 at the same trigger time, but
        // not as an alarm clock, so it has no AlarmClockInfo.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        call(PRAYER, "setPlan", plan);
        assertNull(alarms().get(1).getAlarmClockInfo());
        assertEquals(now + HOUR, alarms().get(1).triggerAtTime);
    }

    @Test
    public void testAdhanPlaysAndStopAdhanStopsIt() throws Exception {
        // A sound URI and a 3000 ms playback cap, both of which reappear as extras on the started
        // service intent.
        Map args = JsonObjects.mapOf(new KeyValue("sound", "file:/data/adhan.mp3"), new KeyValue("max_ms", 3000));
        // testAdhan replies with the one-element list [ADHAN].
        assertEquals(Collections.singletonList("ADHAN"), call(PRAYER, "testAdhan", args));
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals("net.raltavel.mushaf.prayer.PLAY", play.getAction());
        assertEquals(7100001, play.getIntExtra("id", 0));
        assertEquals("file:/data/adhan.mp3", play.getStringExtra("sound"));
        assertEquals(3000, play.getIntExtra("max_ms", 0));
        assertTrue(play.getBooleanExtra("test", false));
        // Every media source reports a 60 s duration, so playback is still running when isPlaying
        // is checked; this must be set before the service creates its player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // create() and then startCommand deliver the PLAY intent to a real AdhanService instance,
        // whose mediaPlayer field the test can read.
        AdhanService service = Robolectric.buildService(AdhanService.class, play).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mediaPlayer.isPlaying());

        // stopAdhan starts the service with a STOP action, which the test then delivers by hand to
        // the same instance.
        call(PRAYER, "stopAdhan", null);
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("net.raltavel.mushaf.prayer.STOP", stop.getAction());
        service.onStartCommand(stop, 0, 2);
        assertFalse(AdhanService.active);
        assertNull(posted(7100001)); // a test adhan leaves no notification behind
        // Once AdhanService.active is false, a second stopAdhan starts no service at all.
        call(PRAYER, "stopAdhan", null);
        assertNull(shadowOf(app).getNextStartedService());

        // A service start the system refuses falls back to the reminder notification.
        AlarmEntry entry = new AlarmEntry(5, 0, "k", "adhan", "", "adhan", "t", "b", null, 0, null);
        android.content.ContextWrapper refusing = new android.content.ContextWrapper(app) {
            @Override
            public android.content.ComponentName startForegroundService(Intent service) {
                throw new IllegalStateException("not allowed");
            }
        };
        // The wrapper throws from startForegroundService, so dispatch reports FALLBACK and posts
        // the reminder under the entry's id 5 on the adhan alarm channel.
        assertEquals(AlarmDispatcher.Outcome.FALLBACK, AlarmDispatcher.dispatch(refusing, entry, Long.MIN_VALUE, Long.MAX_VALUE, 0, false));
        assertEquals("prayer_adhan_alarm_v2", posted(5).getChannelId());
    }

    private static ResolveInfo settingsScreen() {
        // A resolvable activity entry, registered against an intent so that intent counts as
        // resolved.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Settings";
        return info;
    }

    @Test
    public void statusSettingsScreensAndAlarmVolume() throws Exception {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Policy access is granted, then priority-only mode is set with a policy that allows no
        // categories, so alarms are blocked.
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        nm.setNotificationPolicy(new NotificationManager.Policy(0, 0, 0));
        Map status = (Map) value(call(PRAYER, "status", null));
        // The status map has exactly ten keys, and adding or removing one breaks this count.
        assertEquals(10, status.size());
        assertEquals(true, status.get("dndBlocksAlarms"));
        assertEquals(false, status.get("dndAllowsAlarms"));

        // Only the policy-access screen and the app's details resolve: each call lands on its fallback.
        shadowOf(app).checkActivities(true);
        Intent details = DeviceStateUtils.appDetailsIntent(app);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"), settingsScreen());
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, settingsScreen());
        // Pairs of method and expected action: the DND method gets its own screen, while app,
        // battery and exact-alarm settings all end at the app-details intent, the only other one
        // that resolves.
        String[][] expected = {{"openDndSettings", "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"},
                {"openAppSettings", details.getAction()}, {"openBatterySettings", details.getAction()},
                {"openExactAlarmSettings", details.getAction()}};
        for (String[] pair : expected) {
            assertEquals(OK, call(PRAYER, pair[0], null));
            // getNextStartedActivity consumes each entry, so every call is matched with the one
            // activity it started.
            assertEquals(pair[0], pair[1], shadowOf(activity).getNextStartedActivity().getAction());
        }

        AudioManager audio = app.getSystemService(AudioManager.class);
        // Levels outside the stream's range are clamped: 99 ends at the alarm stream maximum and
        // -2 at 0.
        call(PRAYER, "setAlarmVolume", Collections.singletonMap("level", 99));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        call(PRAYER, "setAlarmVolume", Collections.singletonMap("level", -2));
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        // A method the channel does not implement replies null rather than an error list.
        assertNull(call(PRAYER, "unknown", null));
    }

    private static String sha256(Signature signature) throws Exception {
        StringBuilder hex = new StringBuilder();
        // The SHA-256 of the certificate bytes as lower-case hex, two digits per byte.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private File apk(String name, long versionCode, Signature signer) throws Exception {
        // The file holds only two bytes; everything inspect reads comes from the archive info
        // registered for this path in the shadow package manager.
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), new byte[] {'P', 'K'});
        PackageInfo info = new PackageInfo();
        info.packageName = "org.alwird.app";
        info.setLongVersionCode(versionCode);
        info.signingInfo = new SigningInfo();
        shadowOf(info.signingInfo).setSignatures(new Signature[] {signer});
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getPath(), info);
        return file;
    }

    /**
     * The installer's argument map: APK path, expected version code and expected signer digest.
     */
    private static Map<String, Object> apkCall(File file, long versionCode, String signer) {
        return JsonObjects.mapOf(new KeyValue("path", file.getPath()), new KeyValue("version_code", versionCode), new KeyValue("signer", signer));
    }

    @Test
    public void installerInspectsAndInstallsVerifiedApks() throws Exception {
        // canInstall follows the package manager's permission to request installs.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(Collections.singletonList(true), call(INSTALLER, "canInstall", null));
        call(INSTALLER, "openInstallSettings", null);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        // The unknown-sources screen is opened for the package named in this package: URI.
        assertEquals(Uri.parse("package:org.alwird.app"), settings.getData());

        Signature signer = new Signature(new byte[] {1, 2, 3});
        String digest = sha256(signer);
        File update = apk("update.apk", 42, signer);
        // Robolectric serves archive info through the int-flag form, which the code uses below API 33.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            // The expected signer is given upper-case with a colon after each byte pair (bytes ab
            // cd become AB:CD:) and still matches, while the reported signers list is lower-case
            // hex.
            Map info = (Map) value(call(INSTALLER, "inspect", apkCall(update, 42, digest.toUpperCase().replaceAll("(..)", "$1:"))));
            assertEquals("org.alwird.app", info.get("packageName"));
            // The version code comes back as a long.
            assertEquals(42L, info.get("versionCode"));
            assertEquals(Collections.singletonList(digest), info.get("signers"));
            assertNull(info.get("error"));
            // An expected version of 41 against the archive's 42 yields error version, and the
            // digest of another certificate yields error signer.
            assertEquals("version", ((Map) value(call(INSTALLER, "inspect", apkCall(update, 41, digest)))).get("error"));
            assertEquals("signer", ((Map) value(call(INSTALLER, "inspect", apkCall(update, 42, sha256(new Signature(new byte[] {9})))))).get("error"));

            // A path that does not exist fails with code verify and message unreadable.
            assertEquals(Arrays.asList("verify", "unreadable", null), call(INSTALLER, "install", apkCall(new File("/nowhere.apk"), 42, digest)));
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
            // Without install permission, install replies with code permission.
            assertEquals(Arrays.asList("permission", null, null), call(INSTALLER, "install", apkCall(update, 42, digest)));
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            // With permission restored and the APK verified, install starts a view intent for it
            // and replies OK.
            assertEquals(OK, call(INSTALLER, "install", apkCall(update, 42, digest)));
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The cache file is exposed through a content URI with a cache segment, and read
            // permission is granted so the installer can open it.
            assertEquals(Uri.parse("content://org.alwird.app.updates/cache/update.apk"), install.getData());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A file outside the shared directories cannot be handed to the installer.
            File outside = new File(app.getDataDir(), "update.apk");
            Files.copy(update.toPath(), outside.toPath());
            // The copy reuses the archive info registered for the cached file, so it passes the
            // package, version and signer checks and differs only in location.
            shadowOf(app.getPackageManager()).setPackageArchiveInfo(outside.getPath(), app.getPackageManager().getPackageArchiveInfo(update.getPath(), 0));
            // The copy lies in the data directory, outside the shared ones, so install replies
            // with code disabled.
            assertEquals(Arrays.asList("disabled", null, null), call(INSTALLER, "install", apkCall(outside, 42, digest)));
        } finally {
            // Set back in finally because SDK_INT is a static field that every later test in this
            // process would otherwise see as 32.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void dispatchRunnableForwardsCameraAndRegistryKinds() {
        List<Object> seen = new ArrayList<>();
        // Kinds 0 and 1 route to onCaptureCompleted and onCaptureFailed of the wrapped callback.
        CaptureCallbackWrapper capture = new CaptureCallbackWrapper(new CameraCaptureSession.CaptureCallback() {
            @Override public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult t) { seen.add("done"); }
            @Override public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure f) { seen.add("failed"); }
        });
        new DispatchRunnable(capture, null, null, null, 0).run();
        new DispatchRunnable(capture, null, null, null, 1).run();
        // Kind 2 passes code, message and details through two nested InstallCallback layers, and
        // the ReplyCallback at the bottom receives them as one three-element list.
        new DispatchRunnable(new InstallCallback(new InstallCallback((ReplyCallback) seen::add)), "code", "message", null, 2).run();
        CallbackRegistry registry = new CallbackRegistry();
        MethodChannelHolder key = new MethodChannelHolder(new EngineAttachment(), "c");
        Executor executor = Runnable::run;
        BackDispatcher receiver = new BackDispatcher(null, null, null, null, 0, false);
        // Kind 3 registers the executor and the receiver as a pair in the registry under the
        // channel holder key, which is checked at the end.
        new DispatchRunnable(registry, key, executor, receiver, 3).run();
        TakePictureRequest request = new TakePictureRequest(executor, null, new ImageCapturedCallback() {
            @Override public void onPostviewBitmapAvailable(Bitmap bitmap) { seen.add(bitmap); }
            @Override public void onCaptureSuccess(ImageProxy image) { seen.add(image); }
        });
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ImageProxy image = () -> {};
        // Kinds 5 and 7 take the request first and deliver the bitmap as a postview and the image
        // as a captured image, both through the request's inline executor.
        new DispatchRunnable(5, request, bitmap).run();
        new DispatchRunnable(7, request, image).run();
        // The order of seen shows that every kind ran synchronously on this thread, with one
        // callback each.
        assertEquals(Arrays.asList("done", "failed", Arrays.asList("code", "message", null), bitmap, image), seen);
        assertSame(executor, registry.callbacks.get(key).key);
        assertSame(receiver, registry.callbacks.get(key).value);
    }
}
