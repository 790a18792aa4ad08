package unnamed;

/**
 * The options of one capture; JPEG_QUALITY and ROTATION are option keys.
 */
public final class CaptureConfig {
    public static final String JPEG_QUALITY = "captureConfig.jpegQuality";
    public static final String ROTATION = "captureConfig.rotation";

    public final OptionsBundle options;

    public CaptureConfig(OptionsBundle options) {
        this.options = options;
    }
}
