package unnamed;

/**
 * Integer encoding of a protobuf field.
 */
public enum Policy {
    DEFAULT
}
