/*
 * Carries an action as an integer kind plus two untyped operands, so one Runnable class can be
 * handed to an executor. run() switches on kind, casts first and second to the types that kind
 * expects, and carries out the action. The actions include answering method-call results for the
 * barcode scanner and OCR, forwarding image-capture and recording callbacks, reading and
 * transcribing audio, writing PCM samples into a pipe, and wrapping other tasks. Kinds 13 and 14
 * post new instances of kinds 26 and 25 to the request's executor, so those results are delivered
 * in two steps. Anything thrown leaves run() unwrapped through sneakyThrow.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import net.raltavel.mushaf.recite.WhisperNative;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Kinds 0 to 28 each have their own case, and every other value
     * falls to the default case, which runs second inside a GuardedExecutor.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Builds a kind 22 task in which pipe becomes first and pcm second; the write in run() goes to
     * pipe[1].
     */
    public TaskRunnable(EventListener eventListener, ParcelFileDescriptor[] pipe, short[] pcm) {
        this.kind = 22;
        this.first = pipe;
        this.second = pcm;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    AudioDecoder audioDecoder = (AudioDecoder) this.first;
                    DecoderEntry entry = (DecoderEntry) this.second;
                    audioDecoder.queue.add(entry);
                    // The entry is always queued; queueInput runs only when inputIndex is zero or more,
                    // otherwise the entry waits in the queue.
                    if (audioDecoder.inputIndex >= 0) {
                        audioDecoder.queueInput();
                        return;
                    }
                    return;
                case 1:
                    ScanSnapshot snapshot = (ScanSnapshot) this.first;
                    ((ScanSnapshotHandler) this.second).handle(snapshot);
                    return;
                case 2:
                    Surface surface = (Surface) this.first;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                    // The Surface is released before the SurfaceTexture, in the same task.
                    surface.release();
                    surfaceTexture.release();
                    return;
                case 3:
                    ScannerChannel scanner = (ScannerChannel) this.first;
                    List list = (List) this.second;
                    // analyzerResult answers at most one call. It is replied to with {name:
                    // barcode, data: list} and then cleared, so a later barcode or error event
                    // finds null and sends nothing.
                    MethodResult result = scanner.analyzerResult;
                    if (result != null) {
                        result.success(JsonObjects.mapOf(new KeyValue("name", "barcode"), new KeyValue("data", list)));
                    }
                    scanner.analyzerResult = null;
                    return;
                case 4:
                    ScannerChannel scanner2 = (ScannerChannel) this.first;
                    String errorText = (String) this.second;
                    MethodResult result2 = scanner2.analyzerResult;
                    if (result2 != null) {
                        result2.error("MOBILE_SCANNER_BARCODE_ERROR", errorText, null);
                    }
                    // As in kind 3, the stored result is cleared after the error reply, even when
                    // it was already null.
                    scanner2.analyzerResult = null;
                    return;
                case 5:
                    MethodResult result3 = (MethodResult) this.first;
                    // The reply nests width and height under "size"; the other seven
                    // start-parameter fields sit at the top level.
                    result3.success(JsonObjects.mapOf(
                            new KeyValue("textureId", ((ScannerStartParameters) this.second).textureId),
                            new KeyValue("size", JsonObjects.mapOf(new KeyValue("width", ((ScannerStartParameters) this.second).width), new KeyValue("height", ((ScannerStartParameters) this.second).height))),
                            new KeyValue("naturalDeviceOrientation", ((ScannerStartParameters) this.second).naturalDeviceOrientation),
                            new KeyValue("handlesCropAndRotation", ((ScannerStartParameters) this.second).handlesCropAndRotation),
                            new KeyValue("sensorOrientation", ((ScannerStartParameters) this.second).sensorOrientation),
                            new KeyValue("currentTorchState", ((ScannerStartParameters) this.second).currentTorchState),
                            new KeyValue("numberOfCameras", ((ScannerStartParameters) this.second).numberOfCameras),
                            new KeyValue("cameraDirection", ((ScannerStartParameters) this.second).cameraDirection)));
                    return;
                case 6:
                    Exception exc = (Exception) this.first;
                    MethodResult result4 = (MethodResult) this.second;
                    // Each known exception type maps to a fixed code and message, and exc's own
                    // message is not sent. Any other type, including a null exc, gives the generic
                    // error.
                    if (exc instanceof AlreadyStartedException) {
                        result4.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                        return;
                    } else if (exc instanceof CameraErrorException) {
                        result4.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                        return;
                    } else if (exc instanceof NoCameraException) {
                        result4.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                        return;
                    } else {
                        result4.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                        return;
                    }
                case 7:
                    ((MethodResult) this.first).success((List) this.second);
                    return;
                case 8:
                    MethodResult result5 = (MethodResult) this.first;
                    Throwable th = (Throwable) this.second;
                    String message = th.getMessage();
                    // A null message falls back to toString(); for example, a bare
                    // IllegalStateException gives "java.lang.IllegalStateException".
                    result5.error("ocr_failed", message != null ? message : th.toString(), null);
                    return;
                case 9:
                    ((EventProcessor) this.first).process((PendingEvent) this.second);
                    return;
                case 10:
                    PendingOp future = (PendingOp) this.first;
                    Transformer completer = (Transformer) this.second;
                    try {
                        // Only InterruptedException and ExecutionException from get() reach
                        // ResultCallbacks.failure. Anything else thrown by get() or by the cast
                        // leaves run().
                        ResultCallbacks.success((ProcessCameraProvider) future.get(), completer);
                        return;
                    } catch (InterruptedException | ExecutionException e) {
                        ResultCallbacks.failure(e, completer);
                        return;
                    }
                case 11:
                    ProcessingRequest request = (ProcessingRequest) this.first;
                    Bitmap bitmap = (Bitmap) this.second;
                    CameraLog.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + request.requestId);
                    RequestWithCallback callback = request.callback;
                    // Threads.checkMainThread is called before aborted is read, as in kinds 12 to
                    // 14.
                    Threads.checkMainThread();
                    // When callback.aborted is set, the bitmap is not forwarded.
                    if (!callback.aborted) {
                        TakePictureRequest takePicture = callback.takePictureRequest;
                        // The bitmap reaches the app's executor as DispatchRunnable kind 5.
                        takePicture.appExecutor.execute(new DispatchRunnable(5, takePicture, bitmap));
                        return;
                    }
                    return;
                case 12:
                    ProcessingRequest request2 = (ProcessingRequest) this.first;
                    ImageProxy image = (ImageProxy) this.second;
                    CameraLog.debug("ProcessingRequest", "onFinalResult(ImageProxy): request ID = " + request2.requestId);
                    RequestWithCallback callback2 = request2.callback;
                    Threads.checkMainThread();
                    if (callback2.aborted) {
                        // An aborted request gets no delivery, so the image is closed here instead
                        // of being handed on.
                        image.close();
                        return;
                    }
                    // Requires callback2.captureFuture to be done before the final result is handled.
                    Checks.state("onImageCaptured() must be called before onFinalResult()", callback2.captureFuture.isDone());
                    // markComplete runs on this thread before delivery is queued, so the request
                    // is already complete when the app executor sees the image.
                    callback2.markComplete();
                    TakePictureRequest takePicture2 = callback2.takePictureRequest;
                    // Delivery goes through the app executor as DispatchRunnable kind 7, so the
                    // image is handed off rather than closed here.
                    takePicture2.appExecutor.execute(new DispatchRunnable(7, takePicture2, image));
                    return;
                case 13:
                    ProcessingRequest request3 = (ProcessingRequest) this.first;
                    OutputFileResults fileResults = (OutputFileResults) this.second;
                    CameraLog.debug("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = " + request3.requestId);
                    RequestWithCallback callback3 = request3.callback;
                    Threads.checkMainThread();
                    if (!callback3.aborted) {
                        Checks.state("onImageCaptured() must be called before onFinalResult()", callback3.captureFuture.isDone());
                        callback3.markComplete();
                        TakePictureRequest takePicture3 = callback3.takePictureRequest;
                        // Delivery happens on the TakePictureRequest's own executor as kind 26.
                        takePicture3.appExecutor.execute(new TaskRunnable(26, takePicture3, fileResults));
                        return;
                    }
                    return;
                case 14:
                    ProcessingRequest request4 = (ProcessingRequest) this.first;
                    ImageCaptureException exception = (ImageCaptureException) this.second;
                    // The failure is logged with its exception before the aborted check, so
                    // aborted requests still leave a log entry.
                    CameraLog.warn("ProcessingRequest", "onProcessFailure: request ID = " + request4.requestId, exception);
                    RequestWithCallback callback4 = request4.callback;
                    Threads.checkMainThread();
                    if (!callback4.aborted) {
                        // The ordering matches kind 13: the capture-future check and markComplete
                        // come before the failure is queued.
                        Checks.state("onImageCaptured() must be called before onFinalResult()", callback4.captureFuture.isDone());
                        callback4.markComplete();
                        Threads.checkMainThread();
                        TakePictureRequest takePicture4 = callback4.takePictureRequest;
                        // Failure delivery happens on the TakePictureRequest's executor as kind 25.
                        takePicture4.appExecutor.execute(new TaskRunnable(25, takePicture4, exception));
                        return;
                    }
                    return;
                case 15: {
                    Map map = (Map) this.first;
                    ResultCallback resultCallback = (ResultCallback) this.second;
                    WhisperNative whisperNative = WhisperNative.INSTANCE;
                    WhisperSession whisperSession = WhisperSession.INSTANCE;
                    Throwable failure;
                    // lockHeld is set to false only when the first try fails, which happens before
                    // lock() has returned. The error path therefore calls finish() and unlock()
                    // only once the lock is held.
                    boolean lockHeld = true;
                    // Success returns from inside the failed block; break failed skips to the
                    // error reply after it, with failure set.
                    failed: {
                        int length;
                        float[] samples;
                        ReentrantLock reentrantLock;
                        try {
                            android.os.Process.setThreadPriority(4);
                            if (!whisperNative.isAvailable()) {
                                throw new IllegalStateException("whisper unavailable");
                            }
                            Object obj = map.get("pcm");
                            // getClass() throws NullPointerException when "pcm" is missing, so
                            // that case becomes an error reply. The cast then requires a byte
                            // array.
                            obj.getClass();
                            byte[] bArr = (byte[]) obj;
                            // Each sample is two little-endian bytes, so 32000 bytes give a length
                            // of 16000; an odd trailing byte is dropped.
                            length = bArr.length / 2;
                            samples = new float[length];
                            ShortBuffer asShortBuffer = ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                            for (int i = 0; i < length; i++) {
                                // Samples scale into [-1, 1): -32768 becomes -1.0 and 16384
                                // becomes 0.5.
                                samples[i] = ((float) asShortBuffer.get(i)) / 32768.0f;
                            }
                            // The lock is taken only after conversion, so a failure during setup
                            // never leaves it held.
                            reentrantLock = WhisperSession.lock;
                            reentrantLock.lock();
                        } catch (Throwable error) {
                            failure = error;
                            lockHeld = false;
                            break failed;
                        }
                        try {
                            WhisperSession.running = true;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Object modelPath = map.get("modelPath");
                            // As with pcm, a missing modelPath throws NullPointerException, here
                            // with the lock held, so the error path unlocks it.
                            modelPath.getClass();
                            // loadModel runs under the lock, and its time counts toward asrMs.
                            long modelHandle = whisperSession.loadModel((String) modelPath);
                            Object threadsValue = map.get("threads");
                            // A "threads" value must be a Number. intValue() truncates, so 2.9
                            // gives 2, and any other type uses the default below.
                            Number number = threadsValue instanceof Number ? (Number) threadsValue : null;
                            int intValue;
                            if (number != null) {
                                intValue = number.intValue();
                            } else {
                                int cores = MathUtils.clamp(Runtime.getRuntime().availableProcessors(), 1, 8);
                                // The default never exceeds 4. For example, 2 from MathUtils.clamp
                                // gives 2, and 6 or 8 gives 4.
                                intValue = cores < 8 ? Math.min(cores, 4) : 4;
                            }
                            Object beamValue = map.get("beam");
                            Number number2 = beamValue instanceof Number ? (Number) beamValue : null;
                            // Beam defaults to 1 when "beam" is missing or not a Number.
                            int intValue2 = number2 != null ? number2.intValue() : 1;
                            int audioCtx;
                            if (ValueUtils.areEqual(map.get("fitAudioCtx"), Boolean.TRUE)) {
                                // This applies when ValueUtils.areEqual matches fitAudioCtx to
                                // Boolean.TRUE. Then 16000 samples give min(1500, 50 + 64) = 114,
                                // while 480000 samples give 1564 and are capped at 1500; otherwise
                                // 0 is passed.
                                audioCtx = Math.min(1500, ((length * 50) / 16000) + 64);
                            } else {
                                audioCtx = 0;
                            }
                            // The cancel flag is reset under the lock just before transcribe, so a
                            // flag left over from an earlier run does not fail this one. It is
                            // read again after transcribe returns.
                            WhisperSession.cancelled = false;
                            Object languageValue = map.get("language");
                            String language = languageValue instanceof String ? (String) languageValue : null;
                            // The language falls back to "ar" when the map value is missing or not
                            // a String.
                            byte[] transcribe = whisperNative.transcribe(modelHandle, samples, language == null ? "ar" : language, intValue, intValue2, false, audioCtx);
                            // A null result and a cancel flag set by the time transcribe returns
                            // both end as the "cancelled" error.
                            if (transcribe == null || WhisperSession.cancelled) {
                                throw new IllegalStateException("cancelled");
                            }
                            // On success the reply holds the trimmed text and audioMs from the
                            // sample count (16000 samples give 1000). It also holds asrMs, timed
                            // from just before the model load, the cpu info, and the thread count
                            // used.
                            resultCallback.reply(JsonObjects.mapOf(
                                    new KeyValue("text", TextTrimmer.trim(new String(transcribe, Encodings.DEFAULT)).toString()),
                                    new KeyValue("audioMs", Long.valueOf((((long) length) * 1000) / 16000)),
                                    new KeyValue("asrMs", Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime)),
                                    new KeyValue("cpu", WhisperNative.cpuInfo),
                                    new KeyValue("threads", Integer.valueOf(intValue))), null);
                        } catch (Throwable error) {
                            failure = error;
                            break failed;
                        }
                        // finish() runs before unlock(), while the lock is still held, on both the
                        // success and error paths.
                        whisperSession.finish();
                        reentrantLock.unlock();
                        return;
                    }
                    // The error is reported first; the session is released afterwards only if the lock was taken.
                    try {
                        String message2 = failure.getMessage();
                        // A null message falls back to toString(); the "cancelled" error from
                        // above is sent as its message.
                        resultCallback.reply(null, message2 != null ? message2 : failure.toString());
                    } finally {
                        if (lockHeld) {
                            whisperSession.finish();
                            WhisperSession.lock.unlock();
                        }
                    }
                    return;
                }
                case 16:
                    String path = (String) this.first;
                    ResultCallback resultCallback2 = (ResultCallback) this.second;
                    try {
                        // decodeMs is measured from here, so it covers the file read and the byte
                        // conversion.
                        long elapsedRealtime2 = SystemClock.elapsedRealtime();
                        // A null path throws IllegalArgumentException inside the try, so it is
                        // answered as an error reply like any read failure.
                        if (path != null) {
                            short[] readAudioFile = WavAudioReader.readAudioFile(new File(path));
                            // Samples become little-endian bytes, two per sample: 48000 samples
                            // give 96000 bytes and an audioMs of 3000.
                            byte[] pcmBytes = new byte[(readAudioFile.length * 2)];
                            ByteBuffer order = ByteBuffer.wrap(pcmBytes).order(ByteOrder.LITTLE_ENDIAN);
                            // The ShortBuffer view shares pcmBytes and takes the little-endian
                            // order set just before, so put fills pcmBytes directly.
                            order.asShortBuffer().put(readAudioFile);
                            resultCallback2.reply(JsonObjects.mapOf(
                                    new KeyValue("pcm", pcmBytes),
                                    new KeyValue("audioMs", Long.valueOf((((long) readAudioFile.length) * 1000) / 16000)),
                                    new KeyValue("decodeMs", Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime2))), null);
                            return;
                        }
                        throw new IllegalArgumentException("no audio file");
                    } catch (Throwable error) {
                        String errorMessage = error.getMessage();
                        resultCallback2.reply(null, errorMessage != null ? errorMessage : error.toString());
                        return;
                    }
                case 17:
                    AudioRecorder recorder = (AudioRecorder) this.first;
                    SourceState state = (SourceState) this.second;
                    SourceState previousState = recorder.sourceState;
                    // sourceState is overwritten before the comparison, which uses the earlier
                    // value kept in previousState.
                    recorder.sourceState = state;
                    if (previousState != state) {
                        // Only a real transition is acted on; a repeat of the current state is
                        // just logged below.
                        CameraLog.debug("Recorder", "Video source has transitioned to state: " + state);
                        if (state == SourceState.INACTIVE) {
                            // With no active surface, any pending stop is cancelled once, using its
                            // cancelled flag, and dropped before reset(false).
                            if (recorder.activeSurface == null) {
                                PendingStop pendingStop = recorder.pendingStop;
                                if (pendingStop != null) {
                                    if (!pendingStop.cancelled) {
                                        pendingStop.cancelled = true;
                                        Future scheduledFuture = pendingStop.scheduledStop;
                                        if (scheduledFuture != null) {
                                            scheduledFuture.cancel(false);
                                            pendingStop.scheduledStop = null;
                                        }
                                    }
                                    recorder.pendingStop = null;
                                }
                                recorder.reset(false);
                                return;
                            }
                            // Otherwise a reset is marked as needed, and a recording not yet ending
                            // is ended with code 4.
                            recorder.needsResetBeforeNextStart = true;
                            RecordingRecord activeRecording = recorder.activeRecording;
                            if (activeRecording != null && !activeRecording.ending) {
                                recorder.endWithError(activeRecording, 4, null);
                                return;
                            }
                            return;
                        } else if (state != SourceState.ACTIVE_NON_STREAMING) {
                            return;
                        } else {
                            Future pendingFuture = recorder.sourceNonStreamingTimeout;
                            // cancel(false) does not interrupt a running task; the encoder is told only when
                            // the cancel succeeds.
                            if (pendingFuture != null && pendingFuture.cancel(false)) {
                                MediaEncoder encoder = recorder.videoEncoder;
                                if (encoder != null) {
                                    AudioRecorder.notifyEncoderSourceStopped(encoder);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    } else {
                        CameraLog.debug("Recorder", "Video source transitions to the same state: " + state);
                        return;
                    }
                case 18:
                    ((Executor) this.first).execute((Runnable) this.second);
                    return;
                case 19:
                    RecordingRecord record = (RecordingRecord) this.first;
                    record.listener.accept((RecordEvent) this.second);
                    return;
                case 20:
                    ((FontLoadedCallback) this.first).onFontRetrieved((Typeface) this.second);
                    return;
                case 21:
                    ((ResultCallback2) this.first).onResult((CallbackResult) this.second);
                    return;
                case 22:
                    ParcelFileDescriptor[] pipe = (ParcelFileDescriptor[]) this.first;
                    short[] pcm = (short[]) this.second;
                    try {
                        // Samples go into the write end, pipe[1]; this task never touches pipe[0].
                        FileOutputStream fileOutputStream = new FileOutputStream(pipe[1].getFileDescriptor());
                        try {
                            // An 8192-byte buffer holds 4096 samples, so 10000 samples go out as
                            // writes of 8192, 8192 and 3616 bytes.
                            ByteBuffer order2 = ByteBuffer.allocate(8192).order(ByteOrder.LITTLE_ENDIAN);
                            int i = 0;
                            while (i < pcm.length) {
                                order2.clear();
                                // The inner loop stops when the samples run out or fewer than two
                                // bytes remain, so a chunk never splits a sample.
                                while (i < pcm.length && order2.remaining() >= 2) {
                                    order2.putShort(pcm[i]);
                                    i++;
                                }
                                fileOutputStream.write(order2.array(), 0, order2.position());
                            }
                        } catch (Throwable error) {
                            // closeFinally is given the stream and the error before the rethrow,
                            // which the outer catch then drops.
                            CloseableUtils.closeFinally(fileOutputStream, error);
                            throw error;
                        }
                        fileOutputStream.close();
                    } catch (Throwable ignored) {
                        // Write failures are ignored; the write end of the pipe is closed below either way.
                    }
                    try {
                        pipe[1].close();
                    } catch (Throwable ignored) {
                    }
                    return;
                case 23:
                    ((EventConsumer) ((AtomicReference) this.second).get()).accept(new WrappedEvent((SourceEvent) this.first));
                    return;
                case 24:
                    ((TakePictureManager) this.first).incompleteRequests.remove((RequestWithCallback) this.second);
                    return;
                case 25:
                    TakePictureRequest takePicture5 = (TakePictureRequest) this.first;
                    ImageCaptureException exception2 = (ImageCaptureException) this.second;
                    SuspendLambdaOwner onDiskCallback = takePicture5.onDiskCallback;
                    // Without an on-disk callback, Checks.fail throws instead.
                    if (onDiskCallback != null) {
                        onDiskCallback.onError(exception2);
                        return;
                    } else {
                        Checks.fail("One and only one callback is allowed.");
                        return;
                    }
                case 26:
                    TakePictureRequest takePicture6 = (TakePictureRequest) this.first;
                    OutputFileResults fileResults2 = (OutputFileResults) this.second;
                    SuspendLambdaOwner onDiskCallback2 = takePicture6.onDiskCallback;
                    // Either value being null fails here with NullPointerException before ResultCallbacks.success is
                    // reached.
                    Objects.requireNonNull(onDiskCallback2);
                    Objects.requireNonNull(fileResults2);
                    // Success passes on the absolute path of outputFile, cast to File, together
                    // with the on-disk callback's resultCallback, cast to Transformer.
                    ResultCallbacks.success(((File) onDiskCallback2.outputFile).getAbsolutePath(), (Transformer) onDiskCallback2.resultCallback);
                    return;
                case 27:
                    ExecutorHandle handle = (ExecutorHandle) this.first;
                    // The holders of both handles are released, first's before second's.
                    CoroutineExecutorHolder holder = (CoroutineExecutorHolder) handle.holder;
                    Cleanup.release(holder);
                    Cleanup.release((CoroutineExecutorHolder) ((ExecutorHandle) this.second).holder);
                    return;
                case 28:
                    Runnable task = (Runnable) this.first;
                    CountDownLatch countDownLatch = (CountDownLatch) this.second;
                    // countDown() sits in finally, so a thread awaiting the latch is released even
                    // when task throws; the exception then leaves run().
                    try {
                        task.run();
                        return;
                    } finally {
                        countDownLatch.countDown();
                    }
                default:
                    GuardedExecutor executor = (GuardedExecutor) this.first;
                    Runnable runnable = (Runnable) this.second;
                    // insideTask is set on the running thread only for the task and is removed in
                    // finally, so a pooled thread does not keep the flag for later work.
                    ThreadLocal threadLocal = executor.insideTask;
                    threadLocal.set(Boolean.TRUE);
                    try {
                        runnable.run();
                        return;
                    } finally {
                        threadLocal.remove();
                    }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged. The throw keyword here only
            // satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Callers must pair kind with a first and second of the types that case casts to. Nothing is
     * checked until run(), where a mismatch throws ClassCastException.
     */
    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Rethrows checked exceptions from the tasks without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at runtime and the
        // original throwable is thrown.
        throw (T) thrown;
    }
}
