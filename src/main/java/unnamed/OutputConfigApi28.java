package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

/**
 * OutputConfiguration calls of API 28.
 */
public final class OutputConfigApi28 {
    private OutputConfigApi28() {}

    public static void setPhysicalCameraId(OutputConfiguration output, String physicalCameraId) {
        output.setPhysicalCameraId(physicalCameraId);
    }

    /** How many surfaces the output can share. */
    public static int inspect(OutputConfiguration output) {
        return output.getMaxSharedSurfaceCount();
    }
}
