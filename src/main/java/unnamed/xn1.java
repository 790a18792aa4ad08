package unnamed;

/**
 * A take-picture request (a, a tb) while it is processed: g once it is aborted, c the future of
 * the capture itself, and the completion a() marks.
 */
public final class xn1 {
    public final tb a;
    public final k11 c;
    public boolean g;
    public final CompleterFuture completion = new CompleterFuture(null);

    public xn1(tb a, k11 c) {
        this.a = a;
        this.c = c;
    }

    /** Marks the request complete. */
    public void a() {
        completion.set(null);
    }
}
