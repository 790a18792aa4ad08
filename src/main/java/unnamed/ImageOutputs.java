package unnamed;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

/**
 * Outputs to an ImageReader made by the camera (API 35).
 */
public final class ImageOutputs {
    private ImageOutputs() {}

    public static OutputConfiguration create(Integer format, Size size) {
        return new OutputConfiguration(format, size);
    }
}
