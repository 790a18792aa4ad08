package unnamed;

import android.util.Size;

import java.util.List;

/**
 * A stream whose surface, of outputType, is given only after the stream is configured.
 */
public final class DeferredStreamConfig extends StreamConfig {
    public final StreamOutputType outputType;

    public DeferredStreamConfig(Size size, int format, String cameraId, StreamOutputType outputType, MirrorSetting mirrorMode,
            DynamicRangeSetting dynamicRange, StreamUseCaseSetting streamUseCase, StreamOption option, List sensorPixelModes) {
        super(size, format, cameraId, mirrorMode, dynamicRange, streamUseCase, option, sensorPixelModes);
        this.outputType = outputType;
    }
}
