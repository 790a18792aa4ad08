package unnamed;

/**
 * Answers a result callback (a function of a vo1).
 */
public final class zo1 {
    private zo1() {}

    public static void b(Object value, Transformer callback) {
        callback.invoke(new vo1(value));
    }

    public static void a(Throwable error, Transformer callback) {
        callback.invoke(new vo1(new uo1(error)));
    }
}
