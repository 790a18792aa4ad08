package unnamed;

import java.util.concurrent.Executor;

/**
 * A SurfaceProcessor that draws each frame to two outputs.
 */
public final class DualSurfaceProcessor extends SurfaceProcessor {
    public DualSurfaceProcessor(GlRenderer renderer, Executor glExecutor) {
        super(renderer, glExecutor);
    }
}
