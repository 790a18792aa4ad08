package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A Play services API. Calls go to Play services, which this device lacks: each call's task fails
 * with status 17 (API not connected).
 */
public class so0 {
    public TaskResult c(int method, sy0 call) {
        return TaskResults.forException(new ApiFailure(new Status(17, "Play services API " + call.b + " is not available", null)));
    }
}
