package unnamed;

/**
 * A select in progress; m is the context it runs in.
 */
public final class SelectInstance {
    public final DispatchContext m;

    public SelectInstance(DispatchContext m) {
        this.m = m;
    }
}
