package net.raltavel.mushaf.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowService;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ServiceLauncher;

@RunWith(RobolectricTestRunner.class)
public class ReciteTest {

    @Test
    public void whisperIsAvailableOnlyOnArm64WithTheLibraryLoaded() {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[] {"x86_64"});
        WhisperNative.available = null;
        WhisperNative.cpuInfo = null;
        assertFalse(WhisperNative.INSTANCE.isAvailable());
        assertNull(WhisperNative.cpuInfo);
        // The result is cached: a later ABI change is not seen until the cache is cleared.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[] {"arm64-v8a"});
        assertFalse(WhisperNative.INSTANCE.isAvailable());
        WhisperNative.available = null;
        assertTrue(WhisperNative.INSTANCE.isAvailable());
        assertTrue(WhisperNative.cpuInfo, WhisperNative.cpuInfo.endsWith(" cores"));
    }

    private static String text(Notification n) {
        return n.extras.getString(Notification.EXTRA_TITLE) + "/" + n.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void keepAliveStartsUpdatesAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        ReciteKeepAliveService.running = false;
        ServiceController<ReciteKeepAliveService> controller = Robolectric.buildService(ReciteKeepAliveService.class).create();
        ShadowService shadow = shadowOf(controller.get());
        // Before a start an update posts nothing.
        controller.withIntent(new Intent(ReciteKeepAliveService.ACTION_UPDATE).putExtra("title", "x")).startCommand(0, 1);
        assertEquals(0, shadowOf(nm).size());

        assertTrue(ServiceLauncher.startKeepAlive(app, "Surah", "1/10"));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("net.raltavel.mushaf.recite.KEEP_START", start.getAction());
        controller.withIntent(start).startCommand(0, 2);
        assertTrue(ReciteKeepAliveService.running);
        assertEquals("Surah/1/10", text(shadow.getLastForegroundNotification()));
        assertTrue((shadow.getLastForegroundNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        controller.withIntent(new Intent(ReciteKeepAliveService.ACTION_UPDATE)
                .putExtra("title", "Surah").putExtra("text", "5/10")).startCommand(0, 3);
        assertEquals("Surah/5/10", text(shadowOf(nm).getNotification(shadow.getLastForegroundNotificationId())));

        controller.withIntent(new Intent("net.raltavel.mushaf.recite.KEEP_STOP")).startCommand(0, 4);
        assertFalse(ReciteKeepAliveService.running);
        assertFalse(lock.isHeld());
        assertNull(controller.get().wakeLock);
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
    }
}
