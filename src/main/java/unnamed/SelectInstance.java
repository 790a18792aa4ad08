package unnamed;

/**
 * A select in progress; context is the context it runs in.
 */
public final class SelectInstance {
    public final DispatchContext context;

    public SelectInstance(DispatchContext context) {
        this.context = context;
    }
}
