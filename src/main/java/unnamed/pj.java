package unnamed;

/**
 * The camera could not be opened.
 */
public final class pj extends Exception {
    public pj() {
        super("The camera could not be opened.");
    }
}
