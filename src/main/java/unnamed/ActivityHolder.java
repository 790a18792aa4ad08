package unnamed;

/**
 * Holds one object for a job picked by kind; for the app's channel handlers it is the host
 * activity (a MainActivity), read as activity. As a function, kind 5 builds a CachedValue's
 * snapshot from its store at its clock's time; kinds 16 and 17 call the captured handler factory.
 */
public final class ActivityHolder implements Thunk {
    public final Object activity;
    public final int kind;

    public ActivityHolder(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5: {
                CachedValue owner = (CachedValue) activity;
                return owner.store.snapshotAt(owner.clock.now());
            }
            case 16: // the main handler
            default: // 17, the worker handler
                return ((Thunk) activity).invoke();
        }
    }
}
