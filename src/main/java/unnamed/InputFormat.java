package unnamed;

/**
 * The kind of frames a GlRenderer reads.
 */
public enum InputFormat {
    DEFAULT,
    YUV
}
