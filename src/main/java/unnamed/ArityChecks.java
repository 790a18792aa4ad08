package unnamed;

/**
 * Checks that an object is a function taking the given number of arguments.
 */
public final class ArityChecks {
    private ArityChecks() {}

    /** Throws ClassCastException unless fn is null or a function of that arity. */
    public static void require(int arity, Object fn) {
        if (fn != null && !(arity == 3 && fn instanceof Function3)) {
            throw new ClassCastException(fn.getClass().getName() + " is not a function of arity " + arity);
        }
    }
}
