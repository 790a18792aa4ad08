package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

/**
 * Outputs whose surface of surfaceClass comes later (API 26).
 */
public final class DeferredOutputs {
    private DeferredOutputs() {}

    public static OutputConfiguration create(Size size, Class surfaceClass) {
        return new OutputConfiguration(size, surfaceClass);
    }
}
