package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Processes camera frames with renderer on the GL executor. Snapshots asked for wait in
 * pendingSnapshots for the next frame. Once released, work handed to runSafely runs its failure
 * path instead.
 */
public class SurfaceProcessor {
    public final GlRenderer renderer;
    public final Executor glExecutor;
    public final List<SnapshotParams> pendingSnapshots = new ArrayList<>();
    public volatile boolean released;

    public SurfaceProcessor(GlRenderer renderer, Executor glExecutor) {
        this.renderer = renderer;
        this.glExecutor = glExecutor;
    }

    /** Runs task on the GL executor, or onFailure when the processor is released. */
    public void runSafely(Runnable task, Runnable onFailure) {
        try {
            glExecutor.execute(() -> {
                if (released) {
                    onFailure.run();
                } else {
                    task.run();
                }
            });
        } catch (RejectedExecutionException e) {
            onFailure.run();
        }
    }
}
