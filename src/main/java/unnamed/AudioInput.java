package unnamed;

import java.util.concurrent.Executor;

/**
 * The recorder's audio source. Its state is changed on executor; callback hears of its events on
 * callbackExecutor.
 */
public final class AudioInput {
    public final Executor executor;
    public SequentialExecutor callbackExecutor;
    public SharedHandler callback;

    public AudioInput(Executor executor) {
        this.executor = executor;
    }
}
