package unnamed;

/**
 * Camera id helpers.
 */
public final class CameraIds {
    private CameraIds() {}

    /** The id as shown in logs. */
    public static String toLogString(String cameraId) {
        return "CameraId-" + cameraId;
    }
}
