package unnamed;

/**
 * A request to the camera manager.
 */
public abstract class CameraRequest {
}
