package unnamed;

/**
 * Ties a host activity to its engine: attach creates the engine, detach drops it, release cuts
 * the delegate from its host for good.
 */
public final class FlutterActivityAndFragmentDelegate {
    public PredictiveBackHost host;
    public FlutterEngine flutterEngine;
    public boolean attached;

    public FlutterActivityAndFragmentDelegate(PredictiveBackHost host) {
        this.host = host;
    }

    public void onAttach() {
        ensureAlive();
        flutterEngine = new FlutterEngine();
        attached = true;
    }

    public void onDetach() {
        ensureAlive();
        flutterEngine = null;
        attached = false;
    }

    public void release() {
        host = null;
        flutterEngine = null;
    }

    /** Throws once the delegate has been released. */
    public void ensureAlive() {
        if (host == null) {
            throw new IllegalStateException("Cannot execute method on a destroyed FlutterActivityAndFragmentDelegate.");
        }
    }
}
