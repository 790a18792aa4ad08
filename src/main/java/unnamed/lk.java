package unnamed;

/**
 * Camera id helpers.
 */
public final class lk {
    private lk() {}

    /** The id as shown in logs. */
    public static String b(String cameraId) {
        return "CameraId-" + cameraId;
    }
}
