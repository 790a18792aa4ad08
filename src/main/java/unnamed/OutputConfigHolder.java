package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

/**
 * An OutputConfiguration made for a camera stream.
 */
public final class OutputConfigHolder {
    public final OutputConfiguration outputConfiguration;

    public OutputConfigHolder(OutputConfiguration outputConfiguration) {
        this.outputConfiguration = outputConfiguration;
    }
}
