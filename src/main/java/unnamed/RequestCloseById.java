/*
 * Camera request to close the camera with the given id; each request gets its own new
 * CompletableValue tracker, and toString formats the id through CameraIds.
 */
package unnamed;

public final class RequestCloseById extends CameraRequest {
    public final String cameraId;
    public final CompletableValue tracker;

    public RequestCloseById(String cameraId) {
        this.cameraId = cameraId;
        this.tracker = new CompletableValue();
    }

    public String toString() {
        return "RequestCloseById(" + CameraIds.toLogString(this.cameraId) + ')';
    }
}
