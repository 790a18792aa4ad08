package unnamed;

import java.util.concurrent.Future;

/**
 * A recording's pending stop: whether it is cancelled, and the scheduled stop while there is one.
 */
public final class PendingStop {
    public boolean cancelled;
    public Future scheduledStop;
}
