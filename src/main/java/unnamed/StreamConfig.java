package unnamed;

import android.util.Size;

import java.util.List;

/**
 * A camera output stream: size, image format, camera, mirror mode, dynamic range, use case, option
 * and the sensor pixel modes it uses.
 */
public abstract class StreamConfig {
    public final Size size;
    public final int format;
    public final String cameraId;
    public final MirrorSetting mirrorMode;
    public final DynamicRangeSetting dynamicRange;
    public final StreamUseCaseSetting streamUseCase;
    public final StreamOption option;
    public final List sensorPixelModes;

    protected StreamConfig(Size size, int format, String cameraId, MirrorSetting mirrorMode, DynamicRangeSetting dynamicRange,
            StreamUseCaseSetting streamUseCase, StreamOption option, List sensorPixelModes) {
        this.size = size;
        this.format = format;
        this.cameraId = cameraId;
        this.mirrorMode = mirrorMode;
        this.dynamicRange = dynamicRange;
        this.streamUseCase = streamUseCase;
        this.option = option;
        this.sensorPixelModes = sensorPixelModes;
    }
}
