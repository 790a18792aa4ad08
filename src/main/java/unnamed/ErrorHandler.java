package unnamed;

/**
 * What runs when work for a released processor is skipped. Kind 2: the renderer is not
 * initialised, and nothing else is to be done.
 */
public final class ErrorHandler implements Runnable {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                return;
            default:
                throw new IllegalStateException("No error handler of kind " + kind);
        }
    }
}
