package unnamed;

import android.util.Size;

import java.util.List;

/**
 * A stream drawn into a surface that exists when the stream is configured.
 */
public final class SurfaceStreamConfig extends StreamConfig {
    public SurfaceStreamConfig(Size size, int format, String cameraId, MirrorSetting mirrorMode, DynamicRangeSetting dynamicRange,
            StreamUseCaseSetting streamUseCase, StreamOption option, List sensorPixelModes) {
        super(size, format, cameraId, mirrorMode, dynamicRange, streamUseCase, option, sensorPixelModes);
    }
}
