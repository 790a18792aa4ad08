/*
 * Logs failed outcomes under a label chosen by kind, passing the held callback along. invoke casts
 * its argument to Outcome and reads its value; when that value is an OutcomeFailure it hands the
 * label, the callback and Outcome.exceptionOrNull of the value to FailureLog.log. kind and
 * callback are fixed at construction, so one instance always reports under the same label. Kinds 0
 * to 28 each select their own label, and every other kind uses a default label.
 */
package unnamed;

public final class UseCaseLogger implements Transformer {
    public final int kind;
    public final Object callback;

    public UseCaseLogger(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The label string is the sole difference between branches; callback is forwarded
        // unchanged in each one.
        int i = this.kind;
        Object callback = this.callback;
        Unit done = Unit.INSTANCE;
        // The cast happens before the switch, so a non-Outcome argument throws ClassCastException
        // for every kind, and a null argument fails when value is read.
        Outcome result = (Outcome) obj;
        // Cases are matched by exact number, so renumbering a case changes which label existing
        // instances with that kind use.
        switch (i) {
            case 0: {
                // Only results whose value is an OutcomeFailure are reported. Any other value is ignored silently.
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    // The label, the callback and the converted value go to FailureLog.log together. The
                    // same call shape repeats in every case below.
                    FailureLog.log("PendingRecording", callback, Outcome.exceptionOrNull(value));
                }
                // Every branch returns Unit.INSTANCE, whether or not anything was reported.
                return done;
            }
            // Kind 1 logs as Recording, a different string from kind 0's PendingRecording, so the
            // two kinds give distinct log labels.
            case 1: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("Recording", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kind 2 example: with callback c and a failed outcome, FailureLog.log receives
            // ImageCapture, c and whatever Outcome.exceptionOrNull returns for that failure.
            case 2: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ImageCapture", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kinds 3 to 5 carry the labels ResolutionStrategy, ResolutionSelector and
            // AspectRatioStrategy, in that order.
            case 3: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ResolutionStrategy", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 4: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ResolutionSelector", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 5: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("AspectRatioStrategy", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kinds 6 to 8 log as CameraState, ExposureState and ZoomState.
            case 6: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraState", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 7: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ExposureState", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 8: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ZoomState", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kinds 9 to 11 map to ImageAnalysis, CameraSize and CameraIntegerRange.
            case 9: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ImageAnalysis", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 10: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraSize", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 11: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraIntegerRange", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kind 12 uses the label UseCase, and kind 13 uses Analyzer.
            case 12: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("UseCase", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 13: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("Analyzer", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kind 14's label CameraStateStateError is a different string from kind 6's
            // CameraState, so matching on the exact label keeps the two apart.
            case 14: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraStateStateError", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kinds 15 to 17 use LiveData, ImageProxy and PlaneProxy.
            case 15: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("LiveData", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 16: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ImageProxy", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 17: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("PlaneProxy", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kinds 18 and 19 use QualitySelector and FallbackStrategy.
            case 18: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("QualitySelector", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 19: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("FallbackStrategy", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kinds 20 and 21 use CameraControl and ProcessCameraProvider; the default label
            // Camera2CameraControl is a different string from kind 20's.
            case 20: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CameraControl", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 21: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("ProcessCameraProvider", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kind 22 reports under VideoRecordEventStart.
            case 22: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("VideoRecordEventStart", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kinds 23 to 25 share the FocusMetering prefix: FocusMeteringActionBuilder,
            // FocusMeteringAction and FocusMeteringResult.
            case 23: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("FocusMeteringActionBuilder", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 24: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("FocusMeteringAction", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 25: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("FocusMeteringResult", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Kinds 26 to 28 use CaptureRequest, CaptureRequestKey and CaptureRequestOptions; 28
            // is the highest numbered case.
            case 26: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CaptureRequest", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 27: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CaptureRequestKey", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            case 28: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("CaptureRequestOptions", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
            // Any kind above 28 or below 0 lands here and logs as Camera2CameraControl, so an
            // unexpected kind is still reported rather than dropped.
            default: {
                Object value = result.value;
                if (value instanceof OutcomeFailure) {
                    FailureLog.log("Camera2CameraControl", callback, Outcome.exceptionOrNull(value));
                }
                return done;
            }
        }
    }
}
