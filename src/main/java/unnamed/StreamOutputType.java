package unnamed;

/**
 * What a camera output stream draws into.
 */
public enum StreamOutputType {
    SURFACE,
    SURFACE_TEXTURE,
    SURFACE_VIEW,
    MEDIA_CODEC,
    MEDIA_RECORDER,
    IMAGE_READER
}
