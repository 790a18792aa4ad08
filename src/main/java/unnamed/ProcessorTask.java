package unnamed;

/**
 * Work for a SurfaceProcessor on its GL executor. Kind 1 queues params for the next frame's
 * snapshot.
 */
public final class ProcessorTask implements Runnable {
    public final int kind;
    public final SurfaceProcessor processor;
    public final Object arg;

    public ProcessorTask(int kind, SurfaceProcessor processor, Object arg) {
        this.kind = kind;
        this.processor = processor;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                processor.pendingSnapshots.add((SnapshotParams) arg);
                return;
            default:
                throw new IllegalStateException("No processor task of kind " + kind);
        }
    }
}
