package unnamed;

/**
 * A captured camera image (CameraX ImageProxy); whoever receives it closes it.
 */
public interface ImageProxy {
    void close();
}
