package unnamed;

/**
 * Writer that a message's extension fields are serialised to.
 */
public interface OutputWriter {
}
