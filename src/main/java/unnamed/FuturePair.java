package unnamed;

/**
 * A result that leads to two further futures.
 */
public interface FuturePair {
    PendingOp first();

    PendingOp second();
}
