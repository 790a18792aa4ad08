package unnamed;

/**
 * A capture result's mode reading.
 */
public enum ModeKind {
    UNKNOWN
}
