package unnamed;

/**
 * What a started scanner reports: preview width and height, natural device orientation, sensor
 * orientation, whether the preview handles crop and rotation, torch state, texture id, number of
 * cameras and camera direction.
 */
public final class ScannerStartParameters {
    public final double width;
    public final double height;
    public final int naturalDeviceOrientation;
    public final int sensorOrientation;
    public final boolean handlesCropAndRotation;
    public final int currentTorchState;
    public final long textureId;
    public final int numberOfCameras;
    public final int cameraDirection;

    public ScannerStartParameters(double width, double height, int naturalDeviceOrientation, int sensorOrientation, boolean handlesCropAndRotation, int currentTorchState, long textureId, int numberOfCameras, int cameraDirection) {
        this.width = width;
        this.height = height;
        this.naturalDeviceOrientation = naturalDeviceOrientation;
        this.sensorOrientation = sensorOrientation;
        this.handlesCropAndRotation = handlesCropAndRotation;
        this.currentTorchState = currentTorchState;
        this.textureId = textureId;
        this.numberOfCameras = numberOfCameras;
        this.cameraDirection = cameraDirection;
    }
}
