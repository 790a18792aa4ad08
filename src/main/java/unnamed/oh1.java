package unnamed;

/**
 * A capture being processed: its request id (a) and the request it serves (h).
 */
public final class oh1 {
    public final int a;
    public final xn1 h;

    public oh1(int a, xn1 h) {
        this.a = a;
        this.h = h;
    }
}
