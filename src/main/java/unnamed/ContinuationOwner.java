package unnamed;

/**
 * Owner of a suspend function; resume runs its body again with the continuation.
 */
public interface ContinuationOwner {
    Object resume(Continuation continuation);
}
