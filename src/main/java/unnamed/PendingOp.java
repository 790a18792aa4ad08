package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A future whose completion can be listened to: listener runs on executor once the future is
 * done, at once when it already is.
 */
public interface PendingOp extends Future {
    void addListener(Runnable listener, Executor executor);
}
