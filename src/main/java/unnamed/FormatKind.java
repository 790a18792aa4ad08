package unnamed;

/**
 * A capture result's format reading.
 */
public enum FormatKind {
    UNKNOWN
}
