package unnamed;

/**
 * The state of a camera device.
 */
public abstract class CameraDeviceState {
}
