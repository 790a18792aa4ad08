/*
 * Bundles many unrelated callbacks into one class: kind picks the behavior, and target and arg
 * hold two captured objects that each method casts to the types its branch expects, so a wrong
 * pairing fails with ClassCastException only when the method runs. The behaviors cover startup
 * component creation (traced factories and version values read from a Context), event-store work
 * (deleting events, recording losses, loading batches with their metadata), camera and audio
 * pipeline setup, and mapping sign-in failures. They also include a method channel that runs
 * speech transcription on worker threads and drives a keep-alive service. finishCapture,
 * onComplete, onMethodCall, then, apply, applySettings and transform ignore kind and always apply
 * the same casts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import net.raltavel.mushaf.recite.ReciteKeepAliveService;
import net.raltavel.mushaf.recite.WhisperNative;

public final class DispatchHandler implements ComponentCreator, FailureListener, CompleterResolver, TaskContinuation, TaskCompleteListener, EventSink, MethodCallHandler, GuardedSection, StoreFunction, SettingsListener, FutureFunction {

    // Selects which of the bundled callbacks this instance performs.
    public final int kind;
    /**
     * First captured object. Its type depends on kind and on the method called, for example an
     * UploadCoordinator for execute or a SurfaceProcessor for initRenderer kind 5.
     */
    public final Object target;
    /**
     * Second captured object, cast on each call like target. Some paths write through it, such as
     * the AtomicReference in initRenderer's default branch.
     */
    public final Object arg;

    /**
     * General constructor; callers must pass a target and arg of the types that the chosen kind's
     * branches cast to.
     */
    public DispatchHandler(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fixes kind to 5, the initRenderer branch that schedules renderer setup for this range on a
     * SurfaceProcessor.
     */
    public DispatchHandler(SurfaceProcessor target, RangeSpec arg) {
        this.kind = 5;
        Map map = Collections.EMPTY_MAP;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Same as the SurfaceProcessor form but with kind 7, the initRenderer branch for a
     * DualSurfaceProcessor.
     */
    public DispatchHandler(DualSurfaceProcessor target, RangeSpec arg) {
        this.kind = 7;
        Map map = Collections.EMPTY_MAP;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void dispatch(EventItem event) {
        // Kind 10 forwards the MethodChannelHolder in target, and every other kind forwards target
        // as a ChannelEvent; in both cases the receiver is the EventSink held in arg.
        switch (this.kind) {
            default -> {
                ChannelEvent channelEvent = (ChannelEvent) this.target;
                ((EventSink) this.arg).dispatch(channelEvent);
            }
            case 10 -> {
                MethodChannelHolder holder = (MethodChannelHolder) this.target;
                ((EventSink) this.arg).dispatch(holder);
            }
        }
    }

    @Override
    public Object create(ComponentSource source) {
        switch (this.kind) {
            // Kind 2 runs the wrapped factory inside a Trace section named by target. The finally
            // block ends the section even when the factory throws, so begin and end stay paired.
            case 2 -> {
                ComponentSpec traced = (ComponentSpec) this.arg;
                String sectionName = (String) this.target;

                try {
                    Trace.beginSection(sectionName);
                    return traced.factory.create(source);
                } finally {
                    Trace.endSection();
                }
            }
            // Every other kind builds a VersionEntry named by target. It reads the Context from
            // the source and chooses what to report by the provider's own kind; value stays the
            // empty string when nothing is found.
            default -> {
                VersionProvider provider = (VersionProvider) this.arg;
                String name = (String) this.target;
                Context context = (Context) ((RecordBuilder) source).get(Context.class);
                int providerKind = provider.kind;
                String value = "";
                switch (providerKind) {
                    // Kinds 20 and 21 report the app's target and minimum SDK levels as decimal
                    // strings, so a target level of 34 gives "34".
                    case 20 -> {
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            value = String.valueOf(appInfo.targetSdkVersion);
                        }
                    }
                    case 21 -> {
                        ApplicationInfo appInfo = context.getApplicationInfo();
                        if (appInfo != null) {
                            value = String.valueOf(appInfo.minSdkVersion);
                        }
                    }
                    // Features are tested in the order tv, watch, automotive, so a device
                    // reporting several gets the first match. Embedded is checked only on API 26
                    // (O) and above, and a device matching none reports the empty string.
                    case 22 -> {
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                value = "embedded";
                            }
                        }
                    }
                    // Any other provider kind reports the installer package name passed through
                    // safeValue; when the platform reports no installer, the value stays empty.
                    default -> {
                        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installer != null) {
                            value = FirebaseCommonRegistrar.safeValue(installer);
                        }
                    }
                }

                return new VersionEntry(name, value);
            }
        }
    }

    @Override
    public Object execute() {
        // Both branches treat target as the UploadCoordinator and return null.
        UploadCoordinator coordinator = (UploadCoordinator) this.target;
        switch (this.kind) {
            // Kind 17 deletes the events whose ids arg lists. With no ids, no statement is
            // compiled or run, so the IN clause is never built from an empty list.
            case 17 -> {
                Iterable ids = (Iterable) this.arg;
                EventStore store = (EventStore) coordinator.eventStore;
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventStore.toIdList(ids));
                    store.database().compileStatement(sql).execute();
                }
                return null;
            }
            // For every other kind, arg maps a String key to an Integer count, and each pair is
            // recorded as a loss with reason INVALID_PAYLOD; for example {"k": 3} records 3 lost
            // under "k".
            default -> {
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.arg).entrySet()) {
                    ((EventStore) coordinator.metricsStore).recordLoss(((Integer) entry.getValue()).intValue(), LossReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Takes a CaptureFlag from target and a PipelineHost from arg, whatever the kind.
     */
    public void finishCapture(CaptureOutcome outcome) {
        CaptureFlag flag = (CaptureFlag) this.target;
        PipelineHost host = (PipelineHost) this.arg;
        // Cleared before the host is told, so anything onCaptureDone triggers already sees no
        // capture pending.
        flag.pending = false;
        host.onCaptureDone(outcome);
    }

    @Override
    public Object initRenderer(FutureCompleter completer) {
        // Each branch starts work tied to the given completer and returns a label string; kind
        // decides which pipeline is set up.
        switch (this.kind) {
            // Kind 12 shares one EncoderCallback between two steps: a DeferredTask run on the
            // audio input's executor, and a listener on encoderFuture that runs on the recorder's
            // sequential executor once that future finishes.
            case 12 -> {
                AudioRecorder recorder = (AudioRecorder) this.target;
                EncoderConfig config = (EncoderConfig) this.arg;
                EncoderCallback callback = new EncoderCallback(3, recorder, completer);
                AudioInput audioInput = recorder.audioInput;
                SequentialExecutor executor = recorder.sequentialExecutor;
                SharedHandler handler = new SharedHandler(3, recorder, callback);
                audioInput.executor.execute(new DeferredTask(audioInput, executor, handler, 1));
                recorder.encoderFuture.addListener(new BackDispatcher(recorder, completer, callback, config, 16), executor);
                return "audioEncodingFuture";
            }
            // Kinds 5 and 7 queue renderer setup for the range on their processor through
            // runSafely, with ErrorHandler(2) taking failures; both return the same label.
            case 5 -> {
                SurfaceProcessor processor = (SurfaceProcessor) this.target;
                RangeSpec range = (RangeSpec) this.arg;
                Map map = Collections.EMPTY_MAP;
                processor.runSafely(new DeferredTask(processor, range, completer), new ErrorHandler(2));
                return "Init GlRenderer";
            }
            case 7 -> {
                DualSurfaceProcessor processor = (DualSurfaceProcessor) this.target;
                RangeSpec range = (RangeSpec) this.arg;
                Map map = Collections.EMPTY_MAP;
                processor.runSafely(new DeferredTask(processor, range, completer), new ErrorHandler(2));
                return "Init GlRenderer";
            }
            // Any other kind publishes the completer into the AtomicReference in arg so other code
            // can complete it later. The label includes the request's hashCode to tell requests
            // apart.
            default -> {
                //noinspection unchecked
                ((AtomicReference<FutureCompleter>) this.arg).set(completer);
                SurfaceRequestInfo request = (SurfaceRequestInfo) this.target;
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
            }
        }
    }

    /**
     * Tells the FirebaseMessagingService in target to finish the Intent in arg; the task passed in
     * is not read.
     */
    @Override
    public void onComplete(TaskResult task) {
        ((FirebaseMessagingService) this.target).finishTask((Intent) this.arg);
    }

    @Override
    public void onFailure(Exception error) {
        // Kind 3 serves begin-sign-in and every other kind serves get-sign-in-intent. Both turn
        // the failure into a credential exception the same way and differ only in controller type
        // and message prefix.
        switch (this.kind) {
            case 3 -> {
                BeginSignInController controller = (BeginSignInController) this.target;
                CancellationSignal signal = (CancellationSignal) this.arg;
                String type;
                // Only an ApiFailure whose status code is in interruptCodes counts as interrupted;
                // any other exception, of any class, is reported as no credentials.
                if (error instanceof ApiFailure && SignInErrors.interruptCodes.contains(((ApiFailure) error).status.statusCode)) {
                    type = "GET_INTERRUPTED";
                } else {
                    type = "GET_NO_CREDENTIALS";
                }
                String message = "During begin sign in, failure response from one tap: " + error.getMessage();
                byte match = -1;
                // The switch on hashCode narrows the candidates and equals confirms the match.
                // Because type is one of the two strings set above, match ends as 1 or 2.
                switch (type.hashCode()) {
                    case -1567968963:
                        if (type.equals("GET_CANCELED_TAG")) {
                            match = 0;
                        }
                        break;
                    case -154594663:
                        if (type.equals("GET_INTERRUPTED")) {
                            match = 1;
                        }
                        break;
                    case 1996705159:
                        if (type.equals("GET_NO_CREDENTIALS")) {
                            match = 2;
                        }
                }

                CredentialRetrievalException credentialError;
                // Match 1 gives InterruptedCredentialError and match 2 gives NoCredentialError,
                // each carrying the message with the original error text appended.
                switch (match) {
                    case 0:
                        credentialError = new CanceledCredentialError(message);
                        break;
                    case 1:
                        credentialError = new InterruptedCredentialError(message);
                        break;
                    case 2:
                        credentialError = new NoCredentialError(message);
                        break;
                    default:
                        credentialError = new UnknownCredentialException(message);
                }
                // A cancelled request gets nothing. Otherwise the error is handed to the
                // controller's executor inside a ResultDeliveryTask.
                if (!CancellationChecks.isCancelled(signal)) {
                    controller.executor().execute(new ResultDeliveryTask(controller, credentialError, 0));
                }
            }
            // Same mapping as kind 3, but with a SignInIntentController and a message naming the
            // sign-in intent step.
            default -> {
                SignInIntentController controller = (SignInIntentController) this.target;
                CancellationSignal signal = (CancellationSignal) this.arg;
                String type;
                if (error instanceof ApiFailure && SignInErrors.interruptCodes.contains(((ApiFailure) error).status.statusCode)) {
                    type = "GET_INTERRUPTED";
                } else {
                    type = "GET_NO_CREDENTIALS";
                }
                String message = "During get sign-in intent, failure response from one tap: " + error.getMessage();
                byte match = -1;
                switch (type.hashCode()) {
                    case -1567968963:
                        if (type.equals("GET_CANCELED_TAG")) {
                            match = 0;
                        }
                        break;
                    case -154594663:
                        if (type.equals("GET_INTERRUPTED")) {
                            match = 1;
                        }
                        break;
                    case 1996705159:
                        if (type.equals("GET_NO_CREDENTIALS")) {
                            match = 2;
                        }
                }

                CredentialRetrievalException credentialError;
                switch (match) {
                    case 0:
                        credentialError = new CanceledCredentialError(message);
                        break;
                    case 1:
                        credentialError = new InterruptedCredentialError(message);
                        break;
                    case 2:
                        credentialError = new NoCredentialError(message);
                        break;
                    default:
                        credentialError = new UnknownCredentialException(message);
                }
                if (!CancellationChecks.isCancelled(signal)) {
                    controller.executor().execute(new ResultDeliveryTask(controller, credentialError, 0));
                }
            }
        }
    }

    /**
     * Method-channel handler: target is the EventListener behind the speech calls, and arg is the
     * Context used for the keep-alive service. Every branch answers through result cast to
     * InstallCallback, either at once or later from a worker thread or callback.
     */
    @Override
    public void onMethodCall(ParameterMap call, CallResult result) {
        EventListener listener = (EventListener) this.target;
        Context context = (Context) this.arg;
        String method = call.method;
        switch (method) {
            // Engine defaults to "whisper" and language to "ar" when absent or not strings.
            // audioPath must be a String, because a missing path makes new File throw
            // NullPointerException.
            case "transcribe": {
                Object value = call.arguments;
                Map args = (Map) value;
                InstallCallback callback = (InstallCallback) result;
                ResultCallback resultCallback = new ResultCallback(callback, 0);
                value = args.get("engine");
                String language = null;
                String engine;
                if (value instanceof String) {
                    engine = (String) value;
                } else {
                    engine = null;
                }

                if (engine == null) {
                    engine = "whisper";
                }

                String engineName = engine;
                value = args.get("audioPath");
                String audioPath = (String) value;
                value = args.get("language");
                String languageArg;
                if (value instanceof String) {
                    languageArg = (String) value;
                } else {
                    languageArg = null;
                }

                if (languageArg != null) {
                    language = languageArg;
                }
                // Runs on a new thread so this call returns at once; the reply goes through
                // ResultCallback variant 0 rather than here.
                TranscribeTask transcribeTask = new TranscribeTask(new File(audioPath), engineName, args, language == null ? "ar" : language, resultCallback, listener, 1);
                new Thread(transcribeTask).start();
                break;
            }
            // Passes the whole argument map to TaskRunnable kind 15 on a new thread; the reply
            // comes from ResultCallback variant 2.
            case "transcribePcm": {
                Object value = call.arguments;
                Map args = (Map) value;
                InstallCallback callback = (InstallCallback) result;
                ResultCallback resultCallback = new ResultCallback(callback, 2);
                TaskRunnable taskRunnable = new TaskRunnable(15, args, resultCallback);
                new Thread(taskRunnable).start();
                break;
            }
            // Only audioPath is read, and it may be null; it goes to TaskRunnable kind 16 on its
            // own thread, with replies through ResultCallback variant 1.
            case "decode": {
                String audioPath = (String) call.argument("audioPath");
                InstallCallback callback = (InstallCallback) result;
                ResultCallback resultCallback = new ResultCallback(callback, 1);
                TaskRunnable taskRunnable = new TaskRunnable(16, audioPath, resultCallback);
                new Thread(taskRunnable).start();
                break;
            }
            case "release": {
                WhisperSession session = WhisperSession.INSTANCE;
                // Under the session lock: an active run is cancelled and releaseRequested is set
                // instead of releasing now, while an idle session is released immediately. Either
                // way success(null) is sent right away, not after the release.
                synchronized (session) {
                    if (WhisperSession.running) {
                        WhisperSession.cancelled = true;
                        WhisperNative.INSTANCE.cancel();
                        WhisperSession.releaseRequested = true;
                    } else {
                        session.release();
                    }
                }

                ((InstallCallback) result).success(null);
                break;
            }
            case "cancel": {
                // The flag is set even when the native engine is unavailable; the native cancel
                // only runs when it is available.
                WhisperSession.cancelled = true;
                WhisperNative whisper = WhisperNative.INSTANCE;
                if (whisper.isAvailable()) {
                    whisper.cancel();
                }

                ((InstallCallback) result).success(null);
                break;
            }
            case "progress": {
                // The reply stays 0 when the native engine is unavailable.
                Integer progress = 0;
                WhisperNative whisper = WhisperNative.INSTANCE;
                if (whisper.isAvailable()) {
                    // Blends progress across chunks. For example, chunk index 1 of 4 at 50 gives
                    // (50 + 100) / 4 = 37 with integer division. Math.max guards against
                    // totalPieces being 0, and the clamp keeps the result within 0 to 100.
                    progress = MathUtils.clamp((whisper.progress() + WhisperSession.completedPieces * 100) / Math.max(1, WhisperSession.totalPieces), 0, 100);
                }

                ((InstallCallback) result).success(progress);
                break;
            }
            case "speechSupport": {
                // Needs API 33 (TIRAMISU). There the listener checks the language, defaulting to
                // "ar", and answers through SupportResult variant 2; older devices get {onDevice:
                // false} at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String languageArg = (String) call.argument("language");
                    String language = languageArg;
                    if (languageArg == null) {
                        language = "ar";
                    }

                    InstallCallback callback = (InstallCallback) result;
                    listener.checkSupport(language, new SupportResult(callback, 2));
                } else {
                    Map support = Collections.singletonMap("onDevice", false);
                    ((InstallCallback) result).success(support);
                }
                break;
            }
            case "speechDownload": {
                // The download only starts on API 33 and above, but success(null) is sent on every
                // version, immediately, not when the download ends.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String languageArg = (String) call.argument("language");
                    String language = languageArg;
                    if (languageArg == null) {
                        language = "ar";
                    }

                    listener.download(language);
                }

                ((InstallCallback) result).success(null);
                break;
            }
            case "status": {
                SpeechStatus speech = listener.status();
                // The reply map holds whisper availability, CPU info, a nested speech map from the
                // listener's status, and the device SDK level.
                Map status = JsonObjects.mapOf(new KeyValue[]{
                        new KeyValue("whisper", WhisperNative.INSTANCE.isAvailable()),
                        new KeyValue("cpu", WhisperNative.cpuInfo),
                        new KeyValue("speech", JsonObjects.mapOf(new KeyValue[]{
                                new KeyValue("available", speech.available),
                                new KeyValue("onDevice", speech.onDevice),
                                new KeyValue("fileInput", speech.fileInput)
                        })),
                        new KeyValue("sdk", android.os.Build.VERSION.SDK_INT)
                });

                ((InstallCallback) result).success(status);
                break;
            }
            case "keepAliveStart": {
                boolean running = ReciteKeepAliveService.running;
                // A missing title or text becomes an empty string, and the Boolean from
                // startKeepAlive is the reply.
                String title = (String) call.argument("title");
                title = title == null ? "" : title;
                String text = (String) call.argument("text");
                text = text == null ? "" : text;
                Boolean started = ServiceLauncher.startKeepAlive(context, title, text);
                ((InstallCallback) result).success(started);
                break;
            }
            case "keepAliveUpdate": {
                boolean running = ReciteKeepAliveService.running;
                String titleArg = (String) call.argument("title");
                String title = titleArg;
                if (titleArg == null) {
                    title = "";
                }

                String textArg = (String) call.argument("text");
                String text = textArg;
                if (textArg == null) {
                    text = "";
                }

                // The update intent is sent only while the service reports running. A failing
                // startService is swallowed, and success(null) is sent either way.
                if (ReciteKeepAliveService.running) {
                    try {
                        Intent intent = new Intent(context, ReciteKeepAliveService.class);
                        intent.setAction("net.raltavel.mushaf.recite.KEEP_UPDATE");
                        intent.putExtra("title", title);
                        intent.putExtra("text", text);
                        context.startService(intent);
                    } catch (Exception ignored) {
                    }
                }

                ((InstallCallback) result).success(null);
                break;
            }
            case "keepAliveStop": {
                boolean running = ReciteKeepAliveService.running;
                // The stop intent is likewise sent only while running, with failures swallowed and
                // success(null) always sent.
                if (ReciteKeepAliveService.running) {
                    try {
                        Intent intent = new Intent(context, ReciteKeepAliveService.class);
                        intent.setAction("net.raltavel.mushaf.recite.KEEP_STOP");
                        context.startService(intent);
                    } catch (Exception ignored) {
                    }
                }

                ((InstallCallback) result).success(null);
                break;
            }
            // Unknown method names get notImplemented.
            default:
                ((InstallCallback) result).notImplemented();
        }
    }

    @Override
    public Object then(TaskResult task) {
        SharedHandler handler = (SharedHandler) this.target;
        String key = (String) this.arg;
        // Under the handler's lock, drops key from its pending collection and passes the same task
        // on unchanged, so the chain sees the original result.
        synchronized (handler) {
            handler.pending.remove(key);
            return task;
        }
    }

    @Override
    public PendingOp apply(Object input) {
        CaptureStage stage = (CaptureStage) this.target;
        ArrayList<CaptureConfig> configs = (ArrayList<CaptureConfig>) this.arg;
        PipelineHost host = (PipelineHost) stage.host;
        // Missing options fall back to JPEG quality 100 and rotation 0; requireNonNull catches a
        // stored null.
        Integer quality = (Integer) configs.get(0).options.retrieve(CaptureConfig.JPEG_QUALITY, 100);
        Objects.requireNonNull(quality);
        int jpegQuality = quality;
        Integer rotation = (Integer) configs.get(0).options.retrieve(CaptureConfig.ROTATION, 0);
        Objects.requireNonNull(rotation);
        int rotationDegrees = rotation;
        BackDispatcher dispatcher = ((CameraPipeline) host.pipeline).dispatcher;
        // With no dispatcher there is no processor to snapshot from, so an already-failed future
        // is returned.
        if (dispatcher != null) {
            SurfaceProcessor processor = (SurfaceProcessor) dispatcher.processor;
            // The completer and its future are linked to each other by hand before any task can
            // use them.
            FutureCompleter completer = new FutureCompleter();
            completer.cancellationFuture = new CancelFuture();
            CompleterFuture future = new CompleterFuture(completer);
            completer.future = future;
            completer.tag = SnapshotRequest.class;
            try {
                SnapshotParams params = new SnapshotParams(jpegQuality, rotationDegrees, completer);
                // The snapshot runs on the processor through runSafely, with FailureCallback
                // variant 17 routing its failures into the completer. An exception thrown while
                // scheduling fails the future directly instead.
                processor.runSafely(new ProcessorTask(1, processor, params), new FailureCallback(completer, 17));
                completer.tag = "DefaultSurfaceProcessor#snapshot";
            } catch (Exception e) {
                future.setFailure(e);
            }
            // Callers get a wrapper that cannot cancel the underlying snapshot.
            return FutureUtils.nonCancellable(future);
        } else {
            return new FailedFuture(new Exception("Failed to take picture: pipeline is not ready."), 1);
        }
    }

    @Override
    public void applySettings(TransformInfo info) {
        SurfaceProcessor processor = (SurfaceProcessor) this.target;
        SurfaceRequestInfo request = (SurfaceRequestInfo) this.arg;
        // YUV input is chosen only for an HDR request whose info carries a camera transform;
        // otherwise the format is DEFAULT.
        InputFormat format = InputFormat.DEFAULT;
        if (request.dynamicRange.isHdr() && info.hasCameraTransform) {
            format = InputFormat.YUV;
        }

        GlRenderer renderer = processor.renderer;
        // Both checks run before the renderer is touched: it must be initialized, and this must be
        // its GL thread.
        GlChecks.checkInitialized(renderer.initialized, true);
        GlChecks.checkThread(renderer.glThread);
        // The program is switched only when the format actually changes, so a repeated call with
        // the same format does no GL work.
        if (renderer.inputFormat != format) {
            renderer.inputFormat = format;
            renderer.useProgram(renderer.textureId);
        }
    }

    @Override
    public Object transform(Object input) {
        EventStore store = (EventStore) this.target;
        TransportContext context = (TransportContext) this.arg;
        SQLiteDatabase database = (SQLiteDatabase) input;
        StoreConfig config = store.config;
        // First loads up to loadBatchSize events for the context's own priority.
        ArrayList events = store.loadEvents(database, context, config.loadBatchSize);
        // Fill the remaining batch with events of the other priorities.
        for (EventPriority priority : EventPriority.values()) {
            // Other priorities then fill what is left, in values() order. With a batch of 200 and
            // 150 already loaded, the next priority may add up to 50, and the loop stops once the
            // batch is full.
            if (priority != context.priority) {
                int remaining = config.loadBatchSize - events.size();
                if (remaining <= 0) {
                    break;
                }

                ContextBuilder builder = TransportContext.builder();
                builder.setBackendName(context.backendName);
                if (priority == null) {
                    // throwNullPointer always throws, so the following return is never reached.
                    ThrowUtils.throwNullPointer("Null priority");
                    return null;
                }
                builder.priority = priority;
                builder.extras = context.extras;
                events.addAll(store.loadEvents(database, builder.build(), remaining));
            }
        }

        HashMap metadata = new HashMap<>();
        // One query fetches metadata for every loaded event, with the ids joined in list order, as
        // in event_id IN (1,2,3).
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            selection.append(((PersistedEvent) events.get(i)).id);
            if (i < events.size() - 1) {
                selection.append(',');
            }
        }

        selection.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);

        try {
            // Rows are grouped by event id into sets of name/value entries. Keys are boxed Longs,
            // matching the boxed long lookups below.
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set entries = (Set) metadata.get(eventId);
                if (entries == null) {
                    entries = new HashSet<>();
                    metadata.put(eventId, entries);
                }

                entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }

        // Each event that has metadata is rebuilt with every entry added and replaced in place, so
        // list order and events without metadata are unchanged.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            long id = event.id;
            if (!metadata.containsKey(id)) {
                continue;
            }

            RecordBuilder builder = event.record.toBuilder();
            for (MetadataEntry entry : (Set<MetadataEntry>) metadata.get(id)) {
                builder.addMetadata(entry.key, entry.value);
            }

            TransportContext eventContext = event.context;
            EventRecord record = builder.build();
            iterator.set(new PersistedEvent(id, eventContext, record));
        }
        return events;
    }
}
