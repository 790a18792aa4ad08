package unnamed;

/**
 * No camera is available.
 */
public final class c91 extends Exception {
    public c91() {
        super("No camera is available.");
    }
}
