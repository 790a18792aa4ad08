package unnamed;

/**
 * The outcome of a call: m holds the value, or a uo1 with the exception when the call failed.
 */
public final class vo1 {
    public final Object m;

    public vo1(Object m) {
        this.m = m;
    }

    /** The exception m holds when it is a failure, else null. */
    public static Throwable a(Object m) {
        return m instanceof uo1 ? ((uo1) m).exception : null;
    }
}
