/*
 * Gives each thread a single LoopHandler, created on that thread's first call and cached in a
 * thread-local, so later calls on that thread return it.
 */
package unnamed;

public abstract class CurrentHandlerHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    public static LoopHandler getCurrent() {
        ThreadLocal local = threadLocal;
        LoopHandler handler = (LoopHandler) local.get();
        if (handler != null) {
            return handler;
        }
        ThreadLoopHandler created = new ThreadLoopHandler(Thread.currentThread());
        local.set(created);
        return created;
    }
}
