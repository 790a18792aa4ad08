package unnamed;

/**
 * The state of a video source.
 */
public enum ia2 {
    INACTIVE,
    ACTIVE_STREAMING,
    ACTIVE_NON_STREAMING
}
