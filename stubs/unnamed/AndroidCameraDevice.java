// Stands in for an opened camera device (camera-pipe's wrapper around a camera2 CameraDevice); there is no camera here.
package unnamed;

public final class AndroidCameraDevice {
}
