package unnamed;

/**
 * A select in progress; m is the context it runs in.
 */
public final class sr1 {
    public final DispatchContext m;

    public sr1(DispatchContext m) {
        this.m = m;
    }
}
