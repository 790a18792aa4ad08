package unnamed;

/**
 * A capture result's state reading.
 */
public enum LevelKind {
    UNKNOWN
}
