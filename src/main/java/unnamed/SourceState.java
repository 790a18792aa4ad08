package unnamed;

/**
 * The state of a video source.
 */
public enum SourceState {
    INACTIVE,
    ACTIVE_STREAMING,
    ACTIVE_NON_STREAMING
}
