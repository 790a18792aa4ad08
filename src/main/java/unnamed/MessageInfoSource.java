package unnamed;

/**
 * Gives the schema of protobuf-lite message classes.
 */
public interface MessageInfoSource {
    MessageSchemaInfo getMessageInfo(Class type);

    boolean isMessageType(Class type);
}
