package unnamed;

/**
 * A task for another executor; kind says which.
 * Kind 0: initialises a processor's renderer for a dynamic range, then completes the completer
 * (with its failure if the renderer fails).
 * Kind 1: on the audio input's executor, makes handler the input's callback, called on executor.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(SurfaceProcessor processor, RangeSpec range, FutureCompleter completer) {
        this.kind = 0;
        this.first = processor;
        this.second = range;
        this.third = completer;
    }

    public DeferredTask(AudioInput input, SequentialExecutor executor, SharedHandler handler, int kind) {
        this.kind = kind;
        this.first = input;
        this.second = executor;
        this.third = handler;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                FutureCompleter completer = (FutureCompleter) third;
                try {
                    ((SurfaceProcessor) first).renderer.init((RangeSpec) second);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                return;
            }
            case 1: {
                AudioInput input = (AudioInput) first;
                input.callbackExecutor = (SequentialExecutor) second;
                input.callback = (SharedHandler) third;
                return;
            }
            default:
                throw new IllegalStateException("No deferred task of kind " + kind);
        }
    }
}
