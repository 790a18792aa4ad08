package unnamed;

/**
 * The outcome of a call: m is the value, or a uo1 holding the failure.
 */
public final class vo1 {
    public final Object m;

    public vo1(Object m) {
        this.m = m;
    }

    /** The failure when m is a uo1, else null. */
    public static Throwable a(Object m) {
        return m instanceof uo1 ? ((uo1) m).exception : null;
    }
}
