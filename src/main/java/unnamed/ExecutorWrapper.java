package unnamed;

import java.util.concurrent.Executor;

/**
 * Executor component that runs its tasks on the wrapped executor.
 */
public final class ExecutorWrapper implements Executor {
    public final Executor delegate;

    public ExecutorWrapper(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
