package unnamed;

/**
 * Fails completer when the work it waited for cannot run. Kind 17: a snapshot on a released
 * processor.
 */
public final class FailureCallback implements Runnable {
    public final FutureCompleter completer;
    public final int kind;

    public FailureCallback(FutureCompleter completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
                completer.setException(new Exception("Failed to snapshot: the surface processor is released."));
                return;
            default:
                throw new IllegalStateException("No failure callback of kind " + kind);
        }
    }
}
