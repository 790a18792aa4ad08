package unnamed;

/**
 * A deferred call; kind picks what it does with its two slots.
 * Kind 0: tells the host's listener of a DispatchingListener (first) the value (second).
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((DispatchingListener) first).host.listener.onEvent((EventValue) second);
                return;
            default:
                throw new IllegalStateException("No dispatch task of kind " + kind);
        }
    }
}
