package unnamed;

/**
 * The options of one capture; JPEG_QUALITY and ROTATION are option keys.
 */
public final class CaptureConfig {
    public static final String JPEG_QUALITY = "captureConfig.jpegQuality";
    public static final String ROTATION = "captureConfig.rotation";

    public final aw options;

    public CaptureConfig(aw options) {
        this.options = options;
    }
}
