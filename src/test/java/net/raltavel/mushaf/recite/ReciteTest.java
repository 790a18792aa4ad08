/*
 * These tests cover WhisperNative's cached availability check and the "net.raltavel.mushaf/recite"
 * method channel, called from a MainActivity's Flutter engine messenger. call() drains the main
 * looper and reads the reply at once, so a reply that is not ready yet reads "no reply".
 * Keep-alive calls queue start intents for ReciteKeepAliveService, which the test feeds by hand
 * into one ServiceController; that lets it check the static running flag, the wake lock and the
 * foreground notification after each step. Speech calls wait on results that the test triggers
 * through ShadowSpeechRecognizer.
 */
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
import android.os.Looper;
import android.os.PowerManager;
import android.speech.RecognitionSupport;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.raltavel.mushaf.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;
import unnamed.EngineAttachment;

@RunWith(RobolectricTestRunner.class)
public class ReciteTest {

    @Test
    public void whisperIsAvailableOnlyOnArm64WithTheLibraryLoaded() {
        // Only x86_64 is reported as a 64-bit ABI, and both static caches are cleared so the check
        // runs from scratch.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[] {"x86_64"});
        WhisperNative.available = null;
        WhisperNative.cpuInfo = null;
        assertFalse(WhisperNative.INSTANCE.isAvailable());
        // cpuInfo is still null after a refusal on a non-arm64 ABI.
        assertNull(WhisperNative.cpuInfo);
        // The result is cached: a later ABI change is not seen until the cache is cleared.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[] {"arm64-v8a"});
        assertFalse(WhisperNative.INSTANCE.isAvailable());
        WhisperNative.available = null;
        // Once available is cleared, the arm64 ABI counts as available.
        assertTrue(WhisperNative.INSTANCE.isAvailable());
    }

    private static String text(Notification n) {
        // Title "Surah" with text "1/10" reads "Surah/1/10".
        return n.extras.getString(Notification.EXTRA_TITLE) + "/" + n.extras.getString(Notification.EXTRA_TEXT);
    }

    /**
     * Replies come back wrapped in a list: a method that returns nothing answers [null], and an
     * unknown method answers null itself.
     */
    private static Object call(EngineAttachment messenger, String method, Object args) throws Exception {
        CompletableFuture<Object> reply = messenger.invokeFromDart("net.raltavel.mushaf/recite", method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return reply.getNow("no reply");
    }

    @Test
    public void keepAliveStartsUpdatesAndStopsFromTheChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EngineAttachment messenger = Robolectric.buildActivity(MainActivity.class).setup().get().delegate.flutterEngine.messenger;
        // running is static and could be left true by an earlier test, so it is reset before the
        // service exists.
        ReciteKeepAliveService.running = false;
        // The service is created but not started; each channel call queues a start intent, which
        // is then delivered with a rising start id.
        ServiceController<ReciteKeepAliveService> controller = Robolectric.buildService(ReciteKeepAliveService.class).create();
        ShadowService shadow = shadowOf(controller.get());
        // Before a start, update and stop send nothing.
        assertEquals(Collections.singletonList(null), call(messenger, "keepAliveUpdate", Map.of("title", "x")));
        assertEquals(Collections.singletonList(null), call(messenger, "keepAliveStop", null));
        // Neither early call queued a start intent.
        assertNull(shadowOf(app).getNextStartedService());

        // Start answers true and queues an intent for the service.
        assertEquals(Collections.singletonList(true), call(messenger, "keepAliveStart", Map.of("title", "Surah", "text", "1/10")));
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        assertTrue(ReciteKeepAliveService.running);
        assertEquals("Surah/1/10", text(shadow.getLastForegroundNotification()));
        // The notification is ongoing and a wake lock is held while reciting.
        assertTrue((shadow.getLastForegroundNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        call(messenger, "keepAliveUpdate", Map.of("title", "Surah", "text", "5/10"));
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The update shows under the same id as the foreground notification, with the new text.
        assertEquals("Surah/5/10", text(shadowOf(nm).getNotification(shadow.getLastForegroundNotificationId())));

        call(messenger, "keepAliveStop", null);
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        assertFalse(ReciteKeepAliveService.running);
        assertFalse(lock.isHeld());
        // Stopping releases the lock and clears the field, and the service leaves the foreground
        // and stops itself.
        assertNull(controller.get().wakeLock);
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
    }

    @Test
    public void speechSupportDownloadAndStatusAskTheRecognizer() throws Exception {
        EngineAttachment messenger = Robolectric.buildActivity(MainActivity.class).setup().get().delegate.flutterEngine.messenger;
        // Whisper is made unavailable so status later reports it as false.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_64_BIT_ABIS", new String[] {"x86_64"});
        WhisperNative.available = null;
        ShadowSpeechRecognizer.setIsOnDeviceRecognitionAvailable(true);
        CompletableFuture<Object> reply = messenger.invokeFromDart("net.raltavel.mushaf/recite", "speechSupport", null);
        // The reply stays pending until the recognizer's support callback; with en-US installed, a
        // query with no language answers onDevice true.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerSupportResult(
                new RecognitionSupport.Builder().setInstalledOnDeviceLanguages(List.of("en-US", "ar-SA")).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Map.of("onDevice", true)), reply.get());
        reply = messenger.invokeFromDart("net.raltavel.mushaf/recite", "speechSupport", Map.of("language", "fr"));
        // For "fr", a support error answers onDevice false instead of leaving the reply pending.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerSupportError(SpeechRecognizer.ERROR_NETWORK);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(Map.of("onDevice", false)), reply.get());

        assertEquals(Collections.singletonList(null), call(messenger, "speechDownload", Map.of("language", "en")));
        // The download request goes to the latest recognizer, carrying the requested language
        // unchanged.
        Intent download = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLatestModelDownloadIntent();
        assertEquals("en", download.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // status answers one map with whisper, speech and sdk keys.
        Map status = (Map) ((List) call(messenger, "status", null)).get(0);
        assertEquals(false, status.get("whisper"));
        assertEquals(Map.of("available", false, "onDevice", true, "fileInput", true), status.get("speech"));
        assertEquals(35, status.get("sdk"));
        assertNull(call(messenger, "other", null));
    }
}
