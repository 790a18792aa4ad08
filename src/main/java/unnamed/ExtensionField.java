package unnamed;

/**
 * Descriptor of a message extension field, the key of an extension entry.
 */
public interface ExtensionField {
}
