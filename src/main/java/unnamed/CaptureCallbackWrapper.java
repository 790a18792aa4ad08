package unnamed;

import android.hardware.camera2.CameraCaptureSession;

/**
 * A camera2 capture callback that is called on another executor; DispatchRunnable kinds 0 and 1
 * carry each call to the wrapped callback.
 */
public final class CaptureCallbackWrapper {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }
}
