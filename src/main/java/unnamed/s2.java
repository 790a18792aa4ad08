package unnamed;

/**
 * The scanner was already started.
 */
public final class s2 extends Exception {
    public s2() {
        super("The scanner was already started.");
    }
}
