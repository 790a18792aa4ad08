package unnamed;

/**
 * The camera control calls Dart makes on a camera's control. Each call answers once through
 * callback with an Outcome: null on success (startFocusAndMetering a DeviceInfo result,
 * setExposureCompensationIndex the Long index set), an OutcomeFailure on failure.
 */
public abstract class CameraControlApi {
    public final ProxyApiRegistrar codecProvider;

    public CameraControlApi(ProxyApiRegistrar codecProvider) {
        this.codecProvider = codecProvider;
    }

    public abstract void enableTorch(Painter control, boolean torch, Transformer callback);

    public abstract void setZoomRatio(Painter control, double ratio, Transformer callback);

    public abstract void startFocusAndMetering(Painter control, Object action, Transformer callback);

    public abstract void cancelFocusAndMetering(Painter control, Transformer callback);

    public abstract void setExposureCompensationIndex(Painter control, long index, Transformer callback);
}
