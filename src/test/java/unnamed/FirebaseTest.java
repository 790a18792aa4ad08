/*
 * Runs Robolectric tests for the Firebase plugin layer. They build the initialize response from an
 * app plus registered plugins' constants, map event priorities, read stored transport contexts
 * back from the event database, and parse queued topic operations.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** firebase_core constants, datatransport and messaging pieces. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    @Test
    public void initializeResponseGathersThePluginConstants() throws Exception {
        FirebaseApp app = new FirebaseApp("[DEFAULT]", new FirebaseOptions("key", "1:2:android:3", "2", "proj"));
        // The registered callback completes its own task on a separate single-thread executor,
        // running the same task type with argument 1, so its constants arrive asynchronously.
        FlutterFirebasePluginRegistry.registerPlugin("plugins.flutter.io/firebase_messaging", firebaseApp -> {
            TaskCompletionSource messaging = new TaskCompletionSource();
            Executors.newSingleThreadExecutor().execute(new FirebaseConstantsTask(firebaseApp, messaging, 1));
            return messaging.getTask();
        });
        TaskCompletionSource source = new TaskCompletionSource();
        // Runs the gathering task on the test thread with no settings provider; TaskResults.await
        // blocks until the source is completed.
        new FirebaseConstantsTask(app, source, (SettingsProvider) null).run();
        PluginConstants constants = (PluginConstants) TaskResults.await(source.getTask());
        assertEquals("[DEFAULT]", constants.name);
        assertEquals("proj", constants.options.projectId);
        assertTrue(constants.isAutomaticDataCollectionEnabled);
        // Plugin constants are keyed by the channel name used at registration and hold the map the
        // plugin's own task produced.
        assertEquals(Map.of("plugins.flutter.io/firebase_messaging", Map.of("AUTO_INIT_ENABLED", true)), constants.pluginConstants);
    }

    @Test
    public void prioritiesAndStoredContexts() {
        assertEquals(EventPriority.HIGHEST, PriorityMapping.fromValue(PriorityMapping.toValue(EventPriority.HIGHEST)));
        assertEquals(1, PriorityMapping.toValue(EventPriority.VERY_LOW));
        // A value that matches no priority, such as 3, is rejected rather than mapped to a
        // default.
        assertThrows(IllegalArgumentException.class, () -> PriorityMapping.fromValue(3));

        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new EventStore(context, null, new StoreConfig(200)).database();
        String extras = Base64.encodeToString(new byte[]{7}, 0);
        // Context 1 stores its extras as Base64 text and has two events; context 2 has no extras
        // and no events.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, ?), (2, 'idle', 0, NULL)", new Object[]{extras});
        db.execSQL("INSERT INTO events (context_id, transport_name) VALUES (1, 'a'), (1, 'b')");
        // Only contexts referenced by events come back, once each despite two events, with the
        // stored 2 read as HIGHEST and the extras decoded back to {7}.
        List contexts = (List) new ThrowUtils(6).transform(db);
        assertEquals(1, contexts.size());
        TransportContext stored = (TransportContext) contexts.get(0);
        assertEquals("cct", stored.backendName);
        assertEquals(EventPriority.HIGHEST, stored.priority);
        assertArrayEquals(new byte[]{7}, stored.extras);
        // Transform 0 yields true for this cursor over a non-empty events table.
        assertEquals(true, new ThrowUtils(0).transform(db.rawQuery("SELECT * FROM events", null)));
    }

    @Test
    public void pendingTopicOperationAndSingleton() {
        PendingItemParser parser = new PendingItemParser();
        parser.store = new Processor();
        assertNull(parser.takeNextPair());
        parser.store.queue.add("S!news");
        parser.store.queue.add("U!sport");
        PendingItem item = parser.takeNextPair();
        assertEquals("S", item.operation);
        assertEquals("news", item.topic);
        // Taking the next pair does not remove it from the queue, so the news item is returned
        // again.
        assertEquals("news", parser.takeNextPair().topic);
        parser.store.queue.clear();
        parser.store.queue.add("S!a!b");
        // An entry with two separators is not parsed and yields null.
        assertNull(parser.takeNextPair());

        assertSame(AppSingleton.getInstance(), AppSingleton.getInstance());
    }
}
