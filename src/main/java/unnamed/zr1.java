package unnamed;

/**
 * One element of a coroutine context; an element is itself a context holding only itself.
 */
public interface zr1 extends DispatchContext {
}
