/*
 * Plain mutable holder of one String and six int fields.
 */
package unnamed;

public final class ScanStats {
    public int cameraCount;
    public int height;
    public String label;
    public int rotation;
    public int sensorOrientation;
    public int torchState;
    public int width;
}
