package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A Play services call that failed with the given status.
 */
public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        super(status.statusCode + ": " + (status.message == null ? "" : status.message));
        this.status = status;
    }
}
