package unnamed;

/**
 * An error a host API reports back to its caller.
 */
public class FlowFailure extends RuntimeException {
}
