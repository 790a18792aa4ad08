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
        Unit done = Unit.a;
        Outcome result = (Outcome) obj;
        switch (i) {
            case 0: {
                // Only results whose m is an OutcomeFailure are reported. Any other value is ignored silently.
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    // The label, the callback and the converted value go to so.l together. The
                    // same call shape repeats in every case below.
                    FailureLog.log("PendingRecording", callback, Outcome.a(value));
                }
                // Every branch returns Unit.a, whether or not anything was reported.
                return done;
            }
            case 1: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("Recording", callback, Outcome.a(value));
                }
                return done;
            }
            case 2: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ImageCapture", callback, Outcome.a(value));
                }
                return done;
            }
            case 3: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ResolutionStrategy", callback, Outcome.a(value));
                }
                return done;
            }
            case 4: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ResolutionSelector", callback, Outcome.a(value));
                }
                return done;
            }
            case 5: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("AspectRatioStrategy", callback, Outcome.a(value));
                }
                return done;
            }
            case 6: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraState", callback, Outcome.a(value));
                }
                return done;
            }
            case 7: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ExposureState", callback, Outcome.a(value));
                }
                return done;
            }
            case 8: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ZoomState", callback, Outcome.a(value));
                }
                return done;
            }
            // Renumbering a case changes which label existing kind values produce. New labels need
            // a new number and must not reuse one.
            case 9: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ImageAnalysis", callback, Outcome.a(value));
                }
                return done;
            }
            case 10: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraSize", callback, Outcome.a(value));
                }
                return done;
            }
            case 11: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraIntegerRange", callback, Outcome.a(value));
                }
                return done;
            }
            case 12: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("UseCase", callback, Outcome.a(value));
                }
                return done;
            }
            case 13: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("Analyzer", callback, Outcome.a(value));
                }
                return done;
            }
            case 14: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraStateStateError", callback, Outcome.a(value));
                }
                return done;
            }
            case 15: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("LiveData", callback, Outcome.a(value));
                }
                return done;
            }
            case 16: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ImageProxy", callback, Outcome.a(value));
                }
                return done;
            }
            case 17: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("PlaneProxy", callback, Outcome.a(value));
                }
                return done;
            }
            case 18: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("QualitySelector", callback, Outcome.a(value));
                }
                return done;
            }
            case 19: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("FallbackStrategy", callback, Outcome.a(value));
                }
                return done;
            }
            case 20: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraControl", callback, Outcome.a(value));
                }
                return done;
            }
            case 21: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ProcessCameraProvider", callback, Outcome.a(value));
                }
                return done;
            }
            case 22: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("VideoRecordEventStart", callback, Outcome.a(value));
                }
                return done;
            }
            case 23: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("FocusMeteringActionBuilder", callback, Outcome.a(value));
                }
                return done;
            }
            case 24: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("FocusMeteringAction", callback, Outcome.a(value));
                }
                return done;
            }
            case 25: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("FocusMeteringResult", callback, Outcome.a(value));
                }
                return done;
            }
            case 26: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CaptureRequest", callback, Outcome.a(value));
                }
                return done;
            }
            case 27: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CaptureRequestKey", callback, Outcome.a(value));
                }
                return done;
            }
            case 28: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CaptureRequestOptions", callback, Outcome.a(value));
                }
                return done;
            }
            // Kind 29, kinds above it and negative kinds all land here and use
            // "Camera2CameraControl".
            default: {
                Object value = result.m;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("Camera2CameraControl", callback, Outcome.a(value));
                }
                return done;
            }
        }
    }
}
