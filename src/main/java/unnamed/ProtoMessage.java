/*
 * Lite protobuf message with a kind code, a flag and two strings; a single default instance is
 * registered with the LiteMessage runtime when the class loads. The runtime calls dynamicMethod
 * with an operation number to get the initialised byte, the schema, a new instance, a parser or
 * the default instance.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage
        implements LiteMessageView {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField0;
    private int kind;
    private boolean flag;
    private String name = "";
    private String value = "";
    private byte memoizedIsInitialized = 2;

    static {
        LiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the message runtime's per-operation requests.
    @Override
    public final Object dynamicMethod(int i, LiteMessage n) {
        // Cases are keyed on i - 1: i = 1 gives the memoized byte, 3 the schema, 4 a new empty
        // message, 5 a parser, 6 the default instance.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(memoizedIsInitialized);
            case 2: {
                Object[] objects =
                        new Object[]{
                                "",
                                "",
                                "",
                                KindVerifier.INSTANCE,
                                "",
                                ""
                        };
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(
                        defaultInstance,
                        "",
                        objects);
            }
            case 3:
                return new ProtoMessage();
            case 4:
                return new InstanceParser(8, DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every other i, 2 included, stores 0 when n is null and 1 otherwise, then returns
                // null.
                memoizedIsInitialized = n == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final String getValue() {
        return value;
    }

    public final String getName() {
        return name;
    }

    /**
     * Stored kinds 0 to 4 map to 1 to 5, so kind 3 gives 4; any other stored value also gives 1.
     */
    public final int getKindNumber() {
        switch (kind) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            default:
                return 1;
        }
    }
}
