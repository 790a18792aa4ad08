package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

/** The kinds of the merged DispatchHandler, TaskRunnable and SpeechUtils, run with the objects each expects. */
@RunWith(RobolectricTestRunner.class)
public class DispatchKindsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static long count(SQLiteDatabase db, String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    @Test
    public void datatransportLoadsABatchDeletesUploadedAndCountsLosses() {
        EventStore store = new EventStore(context, null, new StoreConfig(3));
        SQLiteDatabase db = store.database();
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, NULL), (2, 'cct', 0, NULL)");
        db.execSQL("INSERT INTO events (_id, context_id, transport_name) VALUES (1, 1, 'a'), (2, 2, 'b'), (3, 2, 'c'), (4, 1, 'd')");
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (2, 'k', 'v'), (2, 'n', 'm')");
        ContextBuilder builder = TransportContext.builder().setBackendName("cct");
        builder.priority = EventPriority.HIGHEST;
        List<PersistedEvent> batch = (List<PersistedEvent>) new DispatchHandler(0, store, builder.build()).transform(db);
        // The asked priority first, then the others in enum order up to the batch size.
        assertEquals(List.of(1L, 4L, 2L), batch.stream().map(e -> e.id).toList());
        assertEquals(Map.of("k", "v", "n", "m"), batch.get(2).record.metadata);
        assertEquals("b", batch.get(2).record.transportName);
        assertTrue(batch.get(0).record.metadata.isEmpty());

        UploadCoordinator uploader = new UploadCoordinator(store, store);
        new DispatchHandler(17, uploader, batch.subList(0, 2)).execute();
        new DispatchHandler(17, uploader, List.of()).execute();
        assertEquals(5, count(db, "SELECT SUM(_id) FROM events"));
        HashMap<String, Integer> dropped = new HashMap<>(Map.of("log", 2));
        new DispatchHandler(0, uploader, dropped).execute();
        new DispatchHandler(0, uploader, dropped).execute();
        assertEquals(4, count(db, "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'log' AND reason = "
                + LossReason.INVALID_PAYLOD.ordinal()));
        store.close();
    }

    @Test
    public void componentFactoriesAreTracedAndReportVersions() {
        RecordBuilder container = new RecordBuilder();
        container.components.put(Context.class, context);
        Executor background = Runnable::run;
        container.components.put(new QualifiedType(BackgroundMarker.class, Executor.class), background);
        ComponentSpec named = new ComponentSpec("fire-core", Set.of(), Set.of(), 0, 0, new SpeechUtils(0), Set.of());
        ComponentSpec unnamed = new ComponentSpec(null, Set.of(), Set.of(), 0, 0, new SpeechUtils(0), Set.of());
        List specs = new SpeechUtils(0).getComponents(() -> List.of(named, unnamed));
        assertSame(unnamed, specs.get(1));
        ExecutorWrapper executor = (ExecutorWrapper) ((ComponentSpec) specs.get(0)).factory.create(container);
        assertSame(background, executor.delegate);
        assertTrue(ShadowTrace.getPreviousSections().contains("fire-core"));

        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), version(container, 20));
        assertEquals(String.valueOf(context.getApplicationInfo().minSdkVersion), version(container, 21));
        assertEquals("", version(container, 22));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", version(container, 22));
        assertEquals("", version(container, 0));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store app/x");
        assertEquals("store_app_x", version(container, 0));
    }

    private static String version(RecordBuilder container, int kind) {
        VersionEntry entry = (VersionEntry) new DispatchHandler(0, "lib", new VersionProvider(kind)).create(container);
        assertEquals("lib", entry.name);
        return entry.value;
    }

    @Test
    public void messagingFinishesWorkDropsDoneRequestsAndPassesBundles() throws Exception {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        new DispatchHandler(0, service, new Intent("com.google.firebase.MESSAGING_EVENT")).onComplete(TaskResults.of(null));
        assertTrue(shadowOf(service).isStoppedBySelf());

        SharedHandler dedup = new SharedHandler(0, null, null);
        TaskResult task = TaskResults.of("token");
        dedup.pending.put("scope", task);
        assertSame(task, new DispatchHandler(0, dedup, "scope").then(task));
        assertTrue(dedup.pending.isEmpty());

        Bundle reply = new Bundle();
        reply.putString("registration_id", "t");
        assertSame(reply, TaskResults.await(new SpeechUtils(0).then(reply)));
        reply.putParcelable("google.messenger", null);
        assertNull(TaskResults.await(new SpeechUtils(0).then(reply)));
    }

    @Test
    public void oneTapFailuresReachTheCallerUnlessCancelled() {
        List<CredentialRetrievalException> seen = new ArrayList<>();
        BeginSignInController begin = new BeginSignInController(Runnable::run, seen::add);
        new DispatchHandler(3, begin, new CancellationSignal()).onFailure(new ApiFailure(new Status(7, "network", null)));
        new DispatchHandler(0, new SignInIntentController(Runnable::run, seen::add), null).onFailure(new ApiFailure(new Status(10, "dev", null)));
        CancellationSignal cancelled = new CancellationSignal();
        cancelled.cancel();
        new DispatchHandler(3, begin, cancelled).onFailure(new IllegalStateException("late"));
        assertEquals(2, seen.size());
        assertTrue(seen.get(0) instanceof InterruptedCredentialError);
        assertEquals("During begin sign in, failure response from one tap: 7: network", seen.get(0).getMessage());
        assertTrue(seen.get(1) instanceof NoCredentialError);
        assertEquals("During get sign-in intent, failure response from one tap: 10: dev", seen.get(1).getMessage());
    }

    @Test
    public void smallTasksRunWithTheirOperands() {
        List<Object> seen = new ArrayList<>();
        PendingEvent event = new PendingEvent() {};
        new TaskRunnable(9, (EventProcessor) seen::add, event).run();
        new TaskRunnable(18, (Executor) Runnable::run, (Runnable) () -> seen.add("executed")).run();
        new TaskRunnable(20, (e5) seen::add, Typeface.DEFAULT).run();
        Status status = new Status(0, null, null);
        new TaskRunnable(21, (ResultCallback2) seen::add, status).run();
        SourceEvent source = new SourceEvent() {};
        new TaskRunnable(23, source, new AtomicReference<>((EventConsumer) e -> seen.add(e.source))).run();
        CountDownLatch latch = new CountDownLatch(1);
        new TaskRunnable(28, (Runnable) () -> seen.add("blocking"), latch).run();
        assertEquals(0, latch.getCount());
        GuardedExecutor guarded = new GuardedExecutor();
        new TaskRunnable(-1, guarded, (Runnable) () -> seen.add(guarded.insideTask.get())).run();
        assertNull(guarded.insideTask.get());
        assertEquals(List.of(event, "executed", Typeface.DEFAULT, status, source, "blocking", true), seen);
        SurfaceTexture texture = new SurfaceTexture(0);
        Surface surface = new Surface(texture);
        new TaskRunnable(2, surface, texture).run();
        assertFalse(surface.isValid());

        List<EventItem> sunk = new ArrayList<>();
        ChannelEvent channelEvent = new ChannelEvent();
        MethodChannelHolder holder = new MethodChannelHolder(new EngineAttachment(), "events");
        new DispatchHandler(0, channelEvent, (EventSink) sunk::add).dispatch(holder);
        new DispatchHandler(10, holder, (EventSink) sunk::add).dispatch(channelEvent);
        assertEquals(List.of(channelEvent, holder), sunk);
    }

    @Test
    public void speechUtilsSmallJobs() {
        // Deleting next to an emoji span removes the whole span, in chars or in code points.
        BaseInputConnection connection = new BaseInputConnection(new View(context), false);
        for (boolean codePoints : new boolean[] {false, true}) {
            Editable text = new SpannableStringBuilder("ab\uD83D\uDE00cd");
            text.setSpan(new AtomicSpan(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Selection.setSelection(text, 4);
            assertTrue(SpeechUtils.deleteSurroundingText(connection, text, 1, 0, codePoints));
            assertEquals("abcd", text.toString());
            assertFalse(SpeechUtils.deleteSurroundingText(connection, text, 1, 0, codePoints));
            assertEquals("abcd", text.toString());
        }
        byte[] payload = {1, 2};
        assertSame(payload, new SpeechUtils(0).apply(payload));
        assertEquals("SharingStarted.Eagerly", new SpeechUtils(22).toString());
        assertEquals("Unsupported message type: java.lang.String", assertThrows(IllegalArgumentException.class,
                () -> new SpeechUtils(0).getMessageInfo(String.class)).getMessage());
    }
}
