/*
 * Maps each CameraCaptureType ordinal to a fixed case number from 1 to 6, so switches over the
 * enum do not depend on its declaration order.
 */
package unnamed;

public abstract class UseCaseSwitchMap {
    public static final int[] $SwitchMap$unnamed$CameraCaptureType;

    static {
        // Sized from values() so every ordinal has a slot; ordinals not assigned below stay 0.
        int[] iArr = new int[CameraCaptureType.values().length];
        try {
            // NoSuchFieldError is swallowed so a constant absent at runtime just leaves its slot
            // at 0.
            iArr[CameraCaptureType.IMAGE_CAPTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CameraCaptureType.PREVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CameraCaptureType.STREAM_SHARING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CameraCaptureType.METERING_REPEATING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CameraCaptureType.IMAGE_ANALYSIS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CameraCaptureType.VIDEO_CAPTURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$CameraCaptureType = iArr;
    }
}
