/*
 * Passes mirror mode, dynamic range profile and stream use case straight to the
 * OutputConfiguration setters added in API 33; callers must check the SDK level first.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

/**
 * OutputConfiguration calls of API 33.
 */
public final class OutputConfigApi33 {
    private OutputConfigApi33() {}

    public static void setMirrorMode(OutputConfiguration output, int mirrorMode) {
        output.setMirrorMode(mirrorMode);
    }

    public static void setDynamicRangeProfile(OutputConfiguration output, long profile) {
        output.setDynamicRangeProfile(profile);
    }

    public static void setStreamUseCase(OutputConfiguration output, long streamUseCase) {
        output.setStreamUseCase(streamUseCase);
    }
}
