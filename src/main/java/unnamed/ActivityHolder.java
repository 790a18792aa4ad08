package unnamed;

/**
 * Holds one object for a job picked by kind; for the app's channel handlers it is the host
 * activity (a MainActivity), read as activity.
 */
public final class ActivityHolder {
    public final int kind;
    public final Object activity;

    public ActivityHolder(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
