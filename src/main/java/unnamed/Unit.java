package unnamed;

/**
 * The one value of calls that return nothing.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {}
}
