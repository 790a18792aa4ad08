package unnamed;

/**
 * Wire type of a message field.
 */
public enum FieldKind {
    DOUBLE
}
