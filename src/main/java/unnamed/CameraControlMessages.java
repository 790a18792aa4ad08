/*
 * Binds five CameraControl channel names on the messenger to ControlHandler instances indexed 0 to
 * 4 in the order shown, or to null handlers when api is null.
 */
package unnamed;

public abstract class CameraControlMessages {

    public static void setUp(EngineAttachment binaryMessenger, CameraControlApi api) {
        // Throws NullPointerException at once when binaryMessenger is null.
        binaryMessenger.getClass();
        // All channels share one codec
        MessageCodec codec = api != null ? api.codecProvider.getCodec() : new PigeonCodec(0);
        // The second argument of ControlHandler must match its channel: 0 for enableTorch through
        // 4 for setExposureCompensationIndex.
        new BackDispatcher(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.enableTorch", codec, null).setMessageHandler(api != null ? new ControlHandler(api, 0) : null);
        new BackDispatcher(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.setZoomRatio", codec, null).setMessageHandler(api != null ? new ControlHandler(api, 1) : null);
        new BackDispatcher(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.startFocusAndMetering", codec, null).setMessageHandler(api != null ? new ControlHandler(api, 2) : null);
        new BackDispatcher(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.cancelFocusAndMetering", codec, null).setMessageHandler(api != null ? new ControlHandler(api, 3) : null);
        new BackDispatcher(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.CameraControl.setExposureCompensationIndex", codec, null).setMessageHandler(api != null ? new ControlHandler(api, 4) : null);
    }
}
