package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

/**
 * Surface sharing of an output (API 26).
 */
public final class SurfaceSharing {
    private SurfaceSharing() {}

    public static void enable(OutputConfiguration output) {
        output.enableSurfaceSharing();
    }
}
