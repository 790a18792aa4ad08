package unnamed;

/**
 * Owner of a suspend function; C runs its body, resuming where the continuation's label says.
 */
public abstract class ns1 {
    public abstract Object C(vw continuation);

    /** For a picture saved to a file: the file (n) and the result callback (o), a Transformer. */
    public Object n;
    public Object o;

    /** The picture could not be saved: the callback gets the failure. */
    public void A(xs0 error) {
        zo1.a(error, (Transformer) o);
    }
}
