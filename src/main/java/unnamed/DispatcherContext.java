package unnamed;

/**
 * A coroutine dispatcher: the context element that decides on which thread a block runs.
 */
public interface DispatcherContext extends ContextElement {
    void dispatch(DispatchContext context, Runnable block);
}
