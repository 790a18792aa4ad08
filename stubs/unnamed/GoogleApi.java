// Stand-in for a Play services API on a device without Play services: every call fails with status 17.
package unnamed;

import com.google.android.gms.common.api.Status;

public class GoogleApi {
    public TaskResult execute(int method, TaskApiCall call) {
        return TaskResults.forException(new ApiFailure(new Status(17, "Play services API " + call.methodKey + " is not available", null)));
    }
}
