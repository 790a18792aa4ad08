package unnamed;

import android.hardware.camera2.CaptureResult;

/**
 * The result of a camera capture: its readings, the camera2 result behind it (if any) and its
 * timestamp (getDefaultValue, -1 when unknown).
 */
public interface CaptureResultView extends CompletionInfo {
    LevelKind getLevel();

    FormatKind getFormat();

    DeviceKind getDeviceType();

    ModeKind getMode();

    CaptureResult getCaptureResult();

    long getDefaultValue();
}
