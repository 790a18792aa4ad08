package unnamed;

/**
 * A callback in a gesture stack at a priority; the gesture's start, cancel and completion reach
 * the fragment stack of its handler.
 */
public final class BackCallback {
    public final BackHandler handler;
    public final int priority;

    public BackCallback(BackHandler handler, int priority) {
        this.handler = handler;
        this.priority = priority;
    }

    public void start() {
        ((FragmentStack) handler.host).startTransition();
    }

    public void cancel() {
        ((FragmentStack) handler.host).pendingTransition = null;
    }

    public void complete() {
        ((FragmentStack) handler.host).commitTransition();
    }
}
