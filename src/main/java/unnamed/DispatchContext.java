package unnamed;

/**
 * A coroutine context: the set of elements (name, job, dispatcher) a coroutine runs with.
 */
public interface DispatchContext {
}
