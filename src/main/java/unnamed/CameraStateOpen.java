/*
 * Open camera state that holds one device; equality and hashing defer to that device, so two
 * states wrapping equal devices are equal and hash alike.
 */
package unnamed;

public final class CameraStateOpen extends CameraDeviceState {
    public final AndroidCameraDevice cameraDevice;

    public CameraStateOpen(AndroidCameraDevice cameraDevice) {
        this.cameraDevice = cameraDevice;
    }

    @Override
    public final boolean equals(Object o) {
        CameraStateOpen other;
        // A null or non-CameraStateOpen argument fails instanceof and returns false.
        return this == o || ((o instanceof CameraStateOpen) && this.cameraDevice.equals((other = (CameraStateOpen) o).cameraDevice));
    }

    public final int hashCode() {
        return this.cameraDevice.hashCode();
    }

    public final String toString() {
        return "CameraStateOpen(cameraDevice=" + this.cameraDevice + ")";
    }
}
