package unnamed;

/**
 * The one value of calls that return nothing.
 */
public final class x52 {
    public static final x52 a = new x52();

    private x52() {}
}
