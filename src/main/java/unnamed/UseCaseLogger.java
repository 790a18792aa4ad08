package unnamed;

/**
 * Reports a failed result under a fixed label chosen by kind. The callback and kind are bound once
 * at construction.
 */
public final class UseCaseLogger implements Transformer {
    public final int kind;
    public final Object callback;

    public UseCaseLogger(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 28 each map to one label, for example 8 to "ZoomState" and 21 to
        // "ProcessCameraProvider". The cases differ only in that string.
        int i = this.kind;
        Object callback = this.callback;
        x52 done = x52.a;
        vo1 result = (vo1) obj;
        switch (i) {
            case 0: {
                // Only results whose m is a uo1 are reported. Any other value is ignored silently.
                Object value = result.m;
                if (value instanceof uo1) {
                    // The label, the callback and the converted value go to so.l together. The
                    // same call shape repeats in every case below.
                    so.l("PendingRecording", callback, vo1.a(value));
                }
                // Every branch returns x52.a, whether or not anything was reported.
                return done;
            }
            case 1: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("Recording", callback, vo1.a(value));
                }
                return done;
            }
            case 2: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("ImageCapture", callback, vo1.a(value));
                }
                return done;
            }
            case 3: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("ResolutionStrategy", callback, vo1.a(value));
                }
                return done;
            }
            case 4: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("ResolutionSelector", callback, vo1.a(value));
                }
                return done;
            }
            case 5: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("AspectRatioStrategy", callback, vo1.a(value));
                }
                return done;
            }
            case 6: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("CameraState", callback, vo1.a(value));
                }
                return done;
            }
            case 7: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("ExposureState", callback, vo1.a(value));
                }
                return done;
            }
            case 8: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("ZoomState", callback, vo1.a(value));
                }
                return done;
            }
            // Renumbering a case changes which label existing kind values produce. New labels need
            // a new number and must not reuse one.
            case 9: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("ImageAnalysis", callback, vo1.a(value));
                }
                return done;
            }
            case 10: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("CameraSize", callback, vo1.a(value));
                }
                return done;
            }
            case 11: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("CameraIntegerRange", callback, vo1.a(value));
                }
                return done;
            }
            case 12: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("UseCase", callback, vo1.a(value));
                }
                return done;
            }
            case 13: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("Analyzer", callback, vo1.a(value));
                }
                return done;
            }
            case 14: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("CameraStateStateError", callback, vo1.a(value));
                }
                return done;
            }
            case 15: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("LiveData", callback, vo1.a(value));
                }
                return done;
            }
            case 16: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("ImageProxy", callback, vo1.a(value));
                }
                return done;
            }
            case 17: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("PlaneProxy", callback, vo1.a(value));
                }
                return done;
            }
            case 18: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("QualitySelector", callback, vo1.a(value));
                }
                return done;
            }
            case 19: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("FallbackStrategy", callback, vo1.a(value));
                }
                return done;
            }
            case 20: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("CameraControl", callback, vo1.a(value));
                }
                return done;
            }
            case 21: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("ProcessCameraProvider", callback, vo1.a(value));
                }
                return done;
            }
            case 22: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("VideoRecordEventStart", callback, vo1.a(value));
                }
                return done;
            }
            case 23: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("FocusMeteringActionBuilder", callback, vo1.a(value));
                }
                return done;
            }
            case 24: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("FocusMeteringAction", callback, vo1.a(value));
                }
                return done;
            }
            case 25: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("FocusMeteringResult", callback, vo1.a(value));
                }
                return done;
            }
            case 26: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("CaptureRequest", callback, vo1.a(value));
                }
                return done;
            }
            case 27: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("CaptureRequestKey", callback, vo1.a(value));
                }
                return done;
            }
            case 28: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("CaptureRequestOptions", callback, vo1.a(value));
                }
                return done;
            }
            // Kind 29, kinds above it and negative kinds all land here and use
            // "Camera2CameraControl".
            default: {
                Object value = result.m;
                if (value instanceof uo1) {
                    so.l("Camera2CameraControl", callback, vo1.a(value));
                }
                return done;
            }
        }
    }
}
