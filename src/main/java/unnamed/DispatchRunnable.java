/*
 * Packs a kind code and up to four untyped arguments so that one Runnable class can carry several
 * different deferred calls. These include camera capture completion or failure, an install error,
 * a callback registration, take-picture results, and reading APK info and posting the outcome.
 * run() switches on kind and casts each field to the type that branch expects. Callers must
 * therefore fill the slots in the order that branch reads them; a mismatch fails with
 * ClassCastException only when the task runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Here kind is the last argument, while the two-argument constructor below takes it first.
     */
    public DispatchRunnable(Object first, Object second, Object third,
                            Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** Kinds 5 and 7: a take-picture request (TakePictureRequest) and what to hand its in-memory callback. */
    public DispatchRunnable(int kind, Object first, Object second) {
        // Passes null for third and fourth, which kinds 5 and 7 never read.
        this(first, second, null, null, kind);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CaptureCallbackWrapper wrapper = (CaptureCallbackWrapper) this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                CaptureRequest captureRequest = (CaptureRequest) this.third;
                TotalCaptureResult result = (TotalCaptureResult) this.fourth;
                wrapper.callback.onCaptureCompleted(cameraCaptureSession, captureRequest, result);
                return;
            }

            case 1: {
                CaptureCallbackWrapper wrapper = (CaptureCallbackWrapper) this.first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.second;
                CaptureRequest captureRequest = (CaptureRequest) this.third;
                CaptureFailure failure = (CaptureFailure) this.fourth;
                wrapper.callback.onCaptureFailed(cameraCaptureSession, captureRequest, failure);
                return;
            }

            case 2: {
                InstallCallback installCallback = (InstallCallback) this.first;
                String errorCode = (String) this.second;
                String errorMessage = (String) this.third;
                ((InstallCallback) installCallback.delegate).error(errorCode, errorMessage, this.fourth);
                return;
            }

            case 3: {
                CallbackRegistry registry = (CallbackRegistry) this.first;
                MethodChannelHolder channelHolder = (MethodChannelHolder) this.second;
                Executor executor = (Executor) this.third;
                BackDispatcher receiver = (BackDispatcher) this.fourth;
                // In this kind, third is an Executor and fourth a BackDispatcher, whereas in the
                // default kind fourth is an ActivityHolder.
                registry.addCallback(channelHolder, executor, receiver);
                return;
            }

            case 5: {
                TakePictureRequest request = (TakePictureRequest) this.first;
                request.inMemoryCallback.onPostviewBitmapAvailable((Bitmap) this.second);
                return;
            }

            case 7: {
                TakePictureRequest request = (TakePictureRequest) this.first;
                request.inMemoryCallback.onCaptureSuccess((ImageProxy) this.second);
                return;
            }

            // Any kind other than 0 to 3, 5 and 7 lands here; the APK info is read on the calling
            // thread and only the result is posted to the main handler.
            default: {
                Context context = (Context) this.first;
                ParameterMap params = (ParameterMap) this.second;
                InstallCallback callback = (InstallCallback) this.third;
                ActivityHolder activity = (ActivityHolder) this.fourth;
                ExecutorService executor = ApkInstaller.BACKGROUND_EXECUTOR;
                // These getClass() calls serve only to throw NullPointerException at once if
                // context or params is null.
                context.getClass();
                params.getClass();
                BackDispatcher receiver = ApkInstaller.readApkInfo(params, context);
                // InstallResultTask receives the read result together with the original callback,
                // context, activity and params.
                ApkInstaller.MAIN_HANDLER.post(
                        new InstallResultTask(receiver, callback, context, activity, params));
                return;
            }

        }
    }
}
