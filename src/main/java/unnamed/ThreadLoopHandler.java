package unnamed;

/**
 * The event loop owned by one thread.
 */
public final class ThreadLoopHandler extends LoopHandler {
    public final Thread thread;

    public ThreadLoopHandler(Thread thread) {
        this.thread = thread;
    }
}
