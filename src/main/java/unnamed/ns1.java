package unnamed;

/**
 * Owner of a suspend function; C runs its body, resuming where the continuation's label says.
 */
public abstract class ns1 {
    public abstract Object C(vw continuation);
}
