package unnamed;

/**
 * Turns an input into a future of the next step.
 */
public interface FutureFunction {
    PendingOp apply(Object input) throws Exception;
}
