package unnamed;

/**
 * Builder of a protobuf-lite message (kind 8: ProtoMessage), starting from a new instance.
 */
public final class InstanceParser {
    public final int kind;
    public final LiteMessage defaultInstance;
    public final LiteMessage instance;

    public InstanceParser(int kind, LiteMessage defaultInstance) {
        this.kind = kind;
        this.defaultInstance = defaultInstance;
        this.instance = (LiteMessage) defaultInstance.dynamicMethod(4, null);
    }
}
