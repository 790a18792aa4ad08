package unnamed;

import java.util.concurrent.Future;

/**
 * A recording's pending stop: d once it is cancelled, f the scheduled stop while there is one.
 */
public final class PendingStop {
    public boolean d;
    public Future f;
}
