package unnamed;

/**
 * The event loop of one thread, which blocking calls on that thread run through.
 */
public abstract class LoopHandler {
}
