package unnamed;

import android.os.CancellationSignal;

/**
 * Cancellation state of an optional CancellationSignal.
 */
public final class CancellationChecks {
    private CancellationChecks() {}

    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
