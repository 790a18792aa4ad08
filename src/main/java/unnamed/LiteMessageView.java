package unnamed;

/**
 * Read access to a protobuf-lite message.
 */
public interface LiteMessageView {
}
