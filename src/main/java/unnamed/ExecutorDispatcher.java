package unnamed;

import java.io.Closeable;

/**
 * A dispatcher backed by its own threads, which close releases.
 */
public abstract class ExecutorDispatcher implements DispatcherContext, Closeable {
    @Override
    public abstract void close();
}
