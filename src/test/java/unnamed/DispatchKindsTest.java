/*
 * Robolectric tests that run the numbered kinds of DispatchHandler and TaskRunnable, plus several
 * SpeechUtils kinds, each with the operand objects that kind expects. The integer argument selects
 * the behaviour. The tests cover loading and cleaning an event store, traced component factories
 * and version providers, messaging completion, and mapping sign-in failures. They also cover small
 * callbacks, camera rendering, snapshot and audio encoder steps, picture taking, scanner replies
 * and camera output configurations. Each test builds its own fixtures around the Robolectric
 * application context.
 */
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
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.Size;
import android.text.Spanned;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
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

    /**
     * Returns the first column of the first row as a long. It serves both for sums and for single
     * stored values.
     */
    private static long count(SQLiteDatabase db, String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    @Test
    public void datatransportLoadsABatchDeletesUploadedAndCountsLosses() {
        // The config's 3 is the batch size the load respects below.
        EventStore store = new EventStore(context, null, new StoreConfig(3));
        SQLiteDatabase db = store.database();
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, NULL), (2, 'cct', 0, NULL)");
        // Events 1 and 4 belong to context 1, while events 2 and 3 belong to context 2.
        db.execSQL("INSERT INTO events (_id, context_id, transport_name) VALUES (1, 1, 'a'), (2, 2, 'b'), (3, 2, 'c'), (4, 1, 'd')");
        // Only event 2 carries metadata, two pairs that must both reach its record.
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (2, 'k', 'v'), (2, 'n', 'm')");
        ContextBuilder builder = TransportContext.builder().setBackendName("cct");
        builder.priority = EventPriority.HIGHEST;
        // The batch is 1 and 4 from context 1, then 2. Event 3 is left out because the batch of
        // three is full.
        List<PersistedEvent> batch = (List<PersistedEvent>) new DispatchHandler(0, store, builder.build()).transform(db);
        // The asked priority first, then the others in enum order up to the batch size.
        assertEquals(List.of(1L, 4L, 2L), batch.stream().map(e -> e.id).toList());
        assertEquals(Map.of("k", "v", "n", "m"), batch.get(2).record.metadata);

        UploadCoordinator uploader = new UploadCoordinator(store, store);
        // Kind 17 deletes the given events, here 1 and 4. An empty list deletes nothing, so events
        // 2 and 3 remain and their ids sum to 5.
        new DispatchHandler(17, uploader, batch.subList(0, 2)).execute();
        new DispatchHandler(17, uploader, List.of()).execute();
        assertEquals(5, count(db, "SELECT SUM(_id) FROM events"));
        HashMap<String, Integer> dropped = new HashMap<>(Map.of("log", 2));
        // Kind 0 adds each log source's drop count to the stored row, so two runs with 2 each
        // leave 4.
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
        // One spec has a name and one does not, so both paths through getComponents are exercised.
        ComponentSpec named = new ComponentSpec("fire-core", Set.of(), Set.of(), 0, 0, new SpeechUtils(0), Set.of());
        ComponentSpec unnamed = new ComponentSpec(null, Set.of(), Set.of(), 0, 0, new SpeechUtils(0), Set.of());
        List specs = new SpeechUtils(0).getComponents(() -> List.of(named, unnamed));
        // The unnamed spec is returned as the same instance, unwrapped.
        assertSame(unnamed, specs.get(1));
        // Creating through the named spec's factory yields a wrapper around the executor
        // registered under the background qualifier.
        ExecutorWrapper executor = (ExecutorWrapper) ((ComponentSpec) specs.get(0)).factory.create(container);
        assertSame(background, executor.delegate);
        // That creation ran inside a trace section labelled with the component's name.
        assertTrue(ShadowTrace.getPreviousSections().contains("fire-core"));

        // Kind 20 reports the target SDK, 21 the minimum SDK, and 22 "watch" once the watch
        // feature is present.
        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), version(container, 20));
        assertEquals(String.valueOf(context.getApplicationInfo().minSdkVersion), version(container, 21));
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", version(container, 22));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store app/x");
        // Kind 0 reports the installer package name with the space and slash replaced by
        // underscores.
        assertEquals("store_app_x", version(container, 0));
    }

    private static String version(RecordBuilder container, int kind) {
        // Builds a version entry through kind 0 with the name "lib" and checks the name before
        // returning the value.
        VersionEntry entry = (VersionEntry) new DispatchHandler(0, "lib", new VersionProvider(kind)).create(container);
        assertEquals("lib", entry.name);
        return entry.value;
    }

    @Test
    public void messagingFinishesWorkDropsDoneRequestsAndPassesBundles() throws Exception {
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        // Completing the work for a messaging intent makes the service stop itself.
        new DispatchHandler(0, service, new Intent("com.google.firebase.MESSAGING_EVENT")).onComplete(TaskResults.of(null));
        assertTrue(shadowOf(service).isStoppedBySelf());

        SharedHandler dedup = new SharedHandler(0, null, null);
        TaskResult task = TaskResults.of("token");
        dedup.pending.put("scope", task);
        // Kind 0 with a dedup handler returns the task unchanged and removes its scope from the
        // pending map.
        assertSame(task, new DispatchHandler(0, dedup, "scope").then(task));
        assertTrue(dedup.pending.isEmpty());

        Bundle reply = new Bundle();
        reply.putString("registration_id", "t");
        // A reply bundle passes through as the result.
        assertSame(reply, TaskResults.await(new SpeechUtils(0).then(reply)));
        // putParcelable with null still adds the key, and a bundle that has this key resolves to
        // null instead.
        reply.putParcelable("google.messenger", null);
        assertNull(TaskResults.await(new SpeechUtils(0).then(reply)));
    }

    @Test
    public void oneTapFailuresReachTheCallerUnlessCancelled() {
        List<CredentialRetrievalException> seen = new ArrayList<>();
        BeginSignInController begin = new BeginSignInController(Runnable::run, seen::add);
        // Kind 3 handles a failure while beginning sign-in, and the other controller handles one
        // while getting the sign-in intent. Status 7 ends up as an interrupted error and status 10
        // as a no-credential error.
        new DispatchHandler(3, begin, new CancellationSignal()).onFailure(new ApiFailure(new Status(7, "network", null)));
        new DispatchHandler(0, new SignInIntentController(Runnable::run, seen::add), null).onFailure(new ApiFailure(new Status(10, "dev", null)));
        CancellationSignal cancelled = new CancellationSignal();
        cancelled.cancel();
        // With the signal already cancelled, the failure never reaches the caller, so only two
        // errors are seen.
        new DispatchHandler(3, begin, cancelled).onFailure(new IllegalStateException("late"));
        assertEquals(List.of(InterruptedCredentialError.class, NoCredentialError.class), seen.stream().map(Object::getClass).toList());
        // Messages name the step and append the status code and message.
        assertEquals("During begin sign in, failure response from one tap: 7: network", seen.get(0).getMessage());
        assertEquals("During get sign-in intent, failure response from one tap: 10: dev", seen.get(1).getMessage());
    }

    @Test
    public void smallTasksRunWithTheirOperands() {
        List<Object> seen = new ArrayList<>();
        PendingEvent event = new PendingEvent() {};
        // Each kind calls its first operand with its second. The list therefore records the calls
        // in the order they run.
        new TaskRunnable(9, (EventProcessor) seen::add, event).run();
        new TaskRunnable(18, (Executor) Runnable::run, (Runnable) () -> seen.add("executed")).run();
        new TaskRunnable(20, (FontLoadedCallback) seen::add, Typeface.DEFAULT).run();
        Status status = new Status(0, null, null);
        new TaskRunnable(21, (ResultCallback2) seen::add, status).run();
        SourceEvent source = new SourceEvent() {};
        new TaskRunnable(23, source, new AtomicReference<>((EventConsumer) e -> seen.add(e.source))).run();
        new TaskRunnable(27, new ExecutorHandle((CoroutineExecutorHolder) () -> seen.add("io")),
                new ExecutorHandle((CoroutineExecutorHolder) () -> seen.add("cpu"))).run();
        CountDownLatch latch = new CountDownLatch(1);
        // Kind 28 runs the task and then counts the latch down.
        new TaskRunnable(28, (Runnable) () -> seen.add("blocking"), latch).run();
        assertEquals(0, latch.getCount());
        GuardedExecutor guarded = new GuardedExecutor();
        // The guarded executor marks insideTask as true while the task runs and clears it to null
        // afterwards.
        new TaskRunnable(-1, guarded, (Runnable) () -> seen.add(guarded.insideTask.get())).run();
        assertNull(guarded.insideTask.get());
        assertEquals(List.of(event, "executed", Typeface.DEFAULT, status, source, "io", "cpu", "blocking", true), seen);
        SurfaceTexture texture = new SurfaceTexture(0);
        Surface surface = new Surface(texture);
        // Kind 2 releases the surface, which is then no longer valid.
        new TaskRunnable(2, surface, texture).run();
        assertFalse(surface.isValid());

        List<EventItem> sunk = new ArrayList<>();
        ChannelEvent channelEvent = new ChannelEvent();
        MethodChannelHolder holder = new MethodChannelHolder(new EngineAttachment(), "events");
        // Each dispatch sinks the object given to the constructor, not the argument: kind 0 sends
        // channelEvent and kind 10 sends holder.
        new DispatchHandler(0, channelEvent, (EventSink) sunk::add).dispatch(holder);
        new DispatchHandler(10, holder, (EventSink) sunk::add).dispatch(channelEvent);
        assertEquals(List.of(channelEvent, holder), sunk);

        // Deleting next to an emoji span removes the whole span, in chars or in code points.
        BaseInputConnection connection = new BaseInputConnection(new View(context), false);
        for (boolean codePoints : new boolean[] {false, true}) {
            // The emoji is a surrogate pair at chars 2 and 3, covered by the span, and the cursor
            // sits right after it at 4.
            Editable text = new SpannableStringBuilder("ab\uD83D\uDE00cd");
            text.setSpan(new AtomicSpan(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Selection.setSelection(text, 4);
            // Deleting one unit before the cursor removes both chars of the span, in either
            // counting mode.
            assertTrue(SpeechUtils.deleteSurroundingText(connection, text, 1, 0, codePoints));
            assertEquals("abcd", text.toString());
            // Once the span is gone, the call reports false and leaves the text untouched.
            assertFalse(SpeechUtils.deleteSurroundingText(connection, text, 1, 0, codePoints));
            assertEquals("abcd", text.toString());
        }
        // Kind 22 prints as a fixed name. getMessageInfo rejects a class it has no case for and
        // names that class in the message.
        assertEquals("SharingStarted.Eagerly", new SpeechUtils(22).toString());
        assertEquals("Unsupported message type: java.lang.String", assertThrows(IllegalArgumentException.class,
                () -> new SpeechUtils(0).getMessageInfo(String.class)).getMessage());
    }

    /** A result callback that keeps each result's value (or its OutcomeFailure failure). */
    private static Transformer results(List<Object> into) {
        // Adds the result's value, or its failure object, to the list and returns add's boolean as
        // the callback's result.
        return new Transformer() {
            @Override public Object invoke(Object result) { return into.add(((Outcome) result).value); }
        };
    }

    private static FutureCompleter completer() {
        // The future holds its completer, so completing through the completer marks this future
        // done.
        FutureCompleter completer = new FutureCompleter();
        completer.future = new CompleterFuture(completer);
        return completer;
    }

    @Test
    public void cameraRendererSnapshotAndEncoderSteps() throws Exception {
        SurfaceProcessor processor = new SurfaceProcessor(new GlRenderer(), Runnable::run);
        FutureCompleter init = completer();
        // Initialising returns a tag, completes the future and marks the renderer initialised.
        assertEquals("Init GlRenderer", new DispatchHandler(processor, new RangeSpec(10)).initRenderer(init));
        assertTrue(init.future.isDone() && processor.renderer.initialized.get());
        // HDR with a camera transform reads YUV; anything else the default format.
        new DispatchHandler(0, processor, new SurfaceRequestInfo(new RangeSpec(10))).applySettings(new TransformInfo(true));
        assertEquals(InputFormat.YUV, processor.renderer.program);
        new DispatchHandler(0, processor, new SurfaceRequestInfo(new RangeSpec(8))).applySettings(new TransformInfo(true));
        assertEquals(InputFormat.DEFAULT, processor.renderer.program);
        DualSurfaceProcessor released = new DualSurfaceProcessor(new GlRenderer(), Runnable::run);
        // A released processor skips initialisation, so the future stays pending and the renderer
        // stays uninitialised.
        released.released = true;
        FutureCompleter skipped = completer();
        new DispatchHandler(released, new RangeSpec(8)).initRenderer(skipped);
        assertFalse(skipped.future.isDone() || released.renderer.initialized.get());
        AtomicReference<FutureCompleter> parked = new AtomicReference<>();
        SurfaceRequestInfo request = new SurfaceRequestInfo(new RangeSpec(8));
        // Kind 0 with a request parks the completer in the reference and returns a tag holding the
        // request's hashCode.
        assertEquals("SurfaceRequest-surface-recreation(" + request.hashCode() + ")", new DispatchHandler(0, request, parked).initRenderer(init));
        assertSame(init, parked.get());

        PipelineHost host = new PipelineHost() {
            // The host asserts that the pending flag has already been cleared when onCaptureDone
            // runs, which pins the order of those two steps.
            @Override public void onCaptureDone(CaptureOutcome outcome) { assertFalse(((CaptureFlag) pipeline).pending); }
        };
        CaptureFlag flag = new CaptureFlag();
        flag.pending = true;
        host.pipeline = flag;
        new DispatchHandler(0, flag, host).finishCapture(new CaptureOutcome());
        CameraPipeline pipeline = new CameraPipeline();
        host.pipeline = pipeline;
        // One capture config asks for JPEG quality 90.
        ArrayList<CaptureConfig> configs = new ArrayList<>(List.of(new CaptureConfig(new OptionsBundle(Map.of(CaptureConfig.JPEG_QUALITY, 90)))));
        DispatchHandler snapshot = new DispatchHandler(0, new CaptureStage(host), configs);
        // With no dispatcher on the pipeline, the snapshot future fails.
        assertThrows(ExecutionException.class, () -> snapshot.apply(null).get());
        pipeline.dispatcher = new BackDispatcher(null, null, null, null, 0);
        pipeline.dispatcher.processor = processor;
        // Once wired to the processor, the snapshot queues its parameters: quality 90 and rotation
        // 0.
        snapshot.apply(null);
        SnapshotParams params = processor.pendingSnapshots.get(0);
        assertEquals(List.of(90, 0), List.of(params.jpegQuality, params.rotationDegrees));
        processor.released = true;
        // After the processor is released, the snapshot fails again.
        assertThrows(ExecutionException.class, () -> snapshot.apply(null).get());

        // The audio encoder: input callback set on the input's executor, encoder callback once it is ready.
        CompleterFuture encoderReady = new CompleterFuture(null);
        // Collects the encoder callback, the stop signal, reset calls and recording events in the
        // order they happen.
        List<Object> encoders = new ArrayList<>();
        MediaEncoder encoder = new MediaEncoder() {
            @Override public void setEncoderCallback(EncoderCallback callback, Executor executor) { encoders.add(callback); }
            @Override public void signalSourceStopped() { encoders.add("stopped"); }
        };
        AudioRecorder recorder = new AudioRecorder(new AudioInput(Runnable::run), new SequentialExecutor(Runnable::run), encoderReady) {
            @Override public void reset(boolean restart) { encoders.add(restart); }
        };
        FutureCompleter encoding = completer();
        // Kind 12 returns its tag and puts the input's callbacks on the recorder's sequential
        // executor.
        assertEquals("audioEncodingFuture", new DispatchHandler(12, recorder, new EncoderConfig()).initRenderer(encoding));
        assertSame(recorder.sequentialExecutor, recorder.audioInput.callbackExecutor);
        // Completing the future hands over the encoder, which receives its callback as the first
        // entry.
        encoderReady.set(encoder);
        // The recorder hears its video source's states (TaskRunnable kind 17).
        Future pending = new CompleterFuture(null);
        recorder.sourceNonStreamingTimeout = pending;
        recorder.videoEncoder = encoder;
        // The first two transitions have no active recording. The last two run with an active
        // surface and recording, then fall back to INACTIVE.
        new TaskRunnable(17, recorder, SourceState.ACTIVE_NON_STREAMING).run();
        new TaskRunnable(17, recorder, SourceState.INACTIVE).run();
        recorder.activeSurface = new Object();
        recorder.activeRecording = new RecordingRecord(encoders::add);
        new TaskRunnable(17, recorder, SourceState.ACTIVE_STREAMING).run();
        new TaskRunnable(17, recorder, SourceState.INACTIVE).run();
        // That final fall to INACTIVE cancels the pending timeout, marks a reset as needed and
        // starts ending the recording.
        assertTrue(pending.isCancelled() && recorder.needsResetBeforeNextStart && recorder.activeRecording.ending);
        // Stop is signalled before reset(false), and then the recording gets an event carrying
        // error 4.
        assertEquals(List.of("stopped", false), encoders.subList(1, 3));
        assertEquals(4, ((RecordEvent) encoders.get(3)).error);
    }

    @Test
    public void takePictureScannerAndRecordingReplies() throws Exception {
        List<Object> seen = new ArrayList<>();
        ImageCapturedCallback inMemory = new ImageCapturedCallback() {
            @Override public void onPostviewBitmapAvailable(Bitmap bitmap) { seen.add(bitmap); }
            @Override public void onCaptureSuccess(ImageProxy image) { seen.add(image); }
        };
        SuspendLambdaOwner onDisk = new SuspendLambdaOwner() {
            @Override public Object runBody(Continuation continuation) { return null; }
        };
        onDisk.outputFile = new File("/sdcard/p.jpg");
        onDisk.resultCallback = results(seen);
        CompleterFuture captured = new CompleterFuture(null);
        RequestWithCallback request = new RequestWithCallback(new TakePictureRequest(Runnable::run, onDisk, inMemory), captured);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ImageProxy image = () -> seen.add("closed");
        // Kind 11 delivers the postview bitmap to the in-memory callback.
        new TaskRunnable(11, new ProcessingRequest(1, request), bitmap).run();
        // Kind 12 throws until the captured future completes, and then delivers the image.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(12, new ProcessingRequest(1, request), image).run());
        captured.set(null);
        new TaskRunnable(12, new ProcessingRequest(1, request), image).run();
        // Kind 13 reports the output file's path through the result callback, and kind 14 delivers
        // the exception wrapped in an OutcomeFailure.
        new TaskRunnable(13, new ProcessingRequest(1, request), new OutputFileResults()).run();
        ImageCaptureException failure = new ImageCaptureException("save failed", null);
        new TaskRunnable(14, new ProcessingRequest(1, request), failure).run();
        // Once the request is aborted, kind 12 closes the image instead of delivering it.
        request.aborted = true;
        new TaskRunnable(12, new ProcessingRequest(1, request), image).run();
        assertEquals(List.of(bitmap, image, "/sdcard/p.jpg"), seen.subList(0, 3));
        assertSame(failure, ((OutcomeFailure) seen.get(3)).exception);
        assertEquals("closed", seen.get(4));
        assertTrue(request.completion.isDone());
        // Kind 25 with no callbacks throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(25, new TakePictureRequest(Runnable::run, null, null), failure).run());
        TakePictureManager runner = new TakePictureManager();
        runner.incompleteRequests.add(request);
        // Kind 24 removes the request from the manager's incomplete list.
        new TaskRunnable(24, runner, request).run();
        assertTrue(runner.incompleteRequests.isEmpty());

        List<Object> replies = new ArrayList<>();
        MethodResult result = new MethodResult() {
            @Override public void success(Object value) { replies.add(value); }
            @Override public void error(String code, String message, Object details) { replies.add(code + ": " + message); }
        };
        ScannerChannel scanner = new ScannerChannel();
        scanner.analyzerResult = result;
        // Kind 3 answers with the barcode map and appears to use up the stored result. The "lost"
        // error that follows adds no reply, so a fresh result is set before "blurred".
        new TaskRunnable(3, scanner, List.of("code")).run();
        new TaskRunnable(4, scanner, "lost").run();
        scanner.analyzerResult = result;
        new TaskRunnable(4, scanner, "blurred").run();
        // Kind 5 replies with the start parameters as a map, with width and height as doubles.
        new TaskRunnable(5, result, new ScannerStartParameters(640, 480, 0, 90, true, 1, 7L, 2, 1)).run();
        // Kind 6 maps each known exception to its own code and message, and any other exception to
        // the generic error.
        for (Exception e : new Exception[] {new AlreadyStartedException(), new CameraErrorException(), new NoCameraException(), new Exception()}) {
            new TaskRunnable(6, e, result).run();
        }
        new TaskRunnable(7, result, List.of("text")).run();
        // Kind 8 reports an "ocr_failed" error with the exception's string form.
        new TaskRunnable(8, result, new IllegalStateException()).run();
        assertEquals(List.of(Map.of("name", "barcode", "data", List.of("code")), "MOBILE_SCANNER_BARCODE_ERROR: blurred",
                Map.of("textureId", 7L, "size", Map.of("width", 640.0, "height", 480.0), "naturalDeviceOrientation", 0,
                        "handlesCropAndRotation", true, "sensorOrientation", 90, "currentTorchState", 1, "numberOfCameras", 2, "cameraDirection", 1),
                "MOBILE_SCANNER_ALREADY_STARTED_ERROR: The scanner was already started.",
                "MOBILE_SCANNER_CAMERA_ERROR: An error occurred when opening the camera.",
                "MOBILE_SCANNER_NO_CAMERA_ERROR: No cameras available.",
                "MOBILE_SCANNER_GENERIC_ERROR: An unknown error occurred.", List.of("text"), "ocr_failed: java.lang.IllegalStateException"), replies);

        ScanSnapshot state = new ScanSnapshot();
        // Kind 1 hands the snapshot to the handler, and kind 19 passes the event to the
        // recording's consumer.
        new TaskRunnable(1, state, (ScanSnapshotHandler) replies::add).run();
        RecordingRecord recording = new RecordingRecord(replies::add);
        RecordEvent event = new RecordEvent(0, null);
        new TaskRunnable(19, recording, event).run();
        CompleterFuture done = new CompleterFuture(null);
        ProcessCameraProvider provider = new ProcessCameraProvider();
        done.set(provider);
        // Kind 10 passes the completed future's value to the result callback.
        new TaskRunnable(10, done, results(replies)).run();
        AudioDecoder decoder = new AudioDecoder(null, null, null, null);
        DecoderEntry piece = new DecoderEntry(new byte[2], false);
        // Kind 0 queues the decoder entry, which ends up at the head of the queue.
        new TaskRunnable(0, decoder, piece).run();
        assertEquals(List.of(state, event, provider), replies.subList(9, 12));
        assertSame(piece, decoder.queue.peek());
    }

    @Test
    public void cameraOutputConfigurationsAndStreamSpecs() {
        Surface surface = new Surface(new SurfaceTexture(0));
        // The surface and group id 3 show up on the built configuration.
        OutputConfigHolder shared = SpeechUtils.createOutputConfiguration(surface, null, StreamOutputType.SURFACE, new MirrorSetting(0),
                null, null, List.of(), null, true, 3, "2", 0);
        assertEquals(surface, shared.outputConfiguration.getSurface());
        assertEquals(3, shared.outputConfiguration.getSurfaceGroupId());
        // removeSensorPixelModeUsed throws unless the mode was added.
        SpeechUtils.createOutputConfiguration(surface, null, StreamOutputType.SURFACE, null, null, null, List.of(1), null,
                false, 0, null, 1024).outputConfiguration.removeSensorPixelModeUsed(1);
        // With mode list [1], that mode is added, so the removal before this line does not throw.
        Size size = new Size(640, 480);
        // A SURFACE_VIEW type given only a size builds a configuration with no surface. The same
        // call with a final argument of 4 throws instead.
        assertNull(SpeechUtils.createOutputConfiguration(null, null, StreamOutputType.SURFACE_VIEW, null, null, null, List.of(),
                size, false, 0, null, 0).outputConfiguration.getSurface());
        assertEquals("non-null surface!", assertThrows(IllegalStateException.class, () -> SpeechUtils.createOutputConfiguration(
                null, null, StreamOutputType.SURFACE_VIEW, null, null, null, List.of(), size, false, 0, null, 4)).getMessage());
        // The second argument picks the result: 0 yields a deferred config and 8 a surface config.
        assertTrue(SpeechUtils.createStreamSpec(35, 0, StreamOutputType.SURFACE_TEXTURE, null, null, null, null, size, "0") instanceof DeferredStreamConfig);
        assertTrue(SpeechUtils.createStreamSpec(35, 8, StreamOutputType.SURFACE_TEXTURE, null, null, null, null, size, "0") instanceof SurfaceStreamConfig);
    }
}
