package unnamed;

/**
 * How frames given to a surface are transformed; hasCameraTransform says whether the camera
 * applies its own.
 */
public final class TransformInfo {
    public final boolean hasCameraTransform;

    public TransformInfo(boolean hasCameraTransform) {
        this.hasCameraTransform = hasCameraTransform;
    }
}
