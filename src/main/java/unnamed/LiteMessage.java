package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protobuf-lite messages. The runtime asks a message for its parts through
 * dynamicMethod: op 1 is-initialized, 2 set is-initialized, 3 schema info, 4 new instance,
 * 5 new builder, 6 default instance.
 */
public abstract class LiteMessage {
    private static final ConcurrentHashMap<Class, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class type, LiteMessage instance) {
        defaultInstances.put(type, instance);
    }

    /** The default instance of the message class, loading the class first if needed. */
    public static LiteMessage getDefaultInstance(Class type) {
        LiteMessage instance = defaultInstances.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = defaultInstances.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + type.getName());
        }
        return instance;
    }

    public abstract Object dynamicMethod(int op, LiteMessage arg);
}
