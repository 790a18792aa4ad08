package unnamed;

/**
 * A handler object picked by kind. As the messaging request deduplicator it holds the pending
 * requests by key; kind 3 is the recorder's audio input callback (target the recorder, arg the
 * encoder callback).
 */
public final class SharedHandler {
    public final int kind;
    public final Object target;
    public final Object arg;
    /** Requests in flight by key; guarded by this handler. */
    public final RequestMap pending = new RequestMap();

    public SharedHandler(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
