package unnamed;

/**
 * A capture result's device reading.
 */
public enum DeviceKind {
    UNKNOWN
}
