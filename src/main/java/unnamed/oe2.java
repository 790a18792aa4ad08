package unnamed;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Type;

/**
 * Type helpers, done by Gson's own.
 */
public final class oe2 {
    private oe2() {
    }

    /** The type as an equal, serializable implementation. */
    public static Type a(Type type) {
        return GsonTypes.canonicalize(type);
    }

    /** Whether both types stand for the same type. */
    public static boolean c(Type first, Type second) {
        return GsonTypes.equals(first, second);
    }

    /** The type's name as Java source writes it. */
    public static String h(Type type) {
        return GsonTypes.typeToString(type);
    }
}
