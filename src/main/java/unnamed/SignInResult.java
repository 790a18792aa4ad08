/*
 * Pending result for the two sign-in service calls selected by operation. start builds a Parcel
 * holding a callback binder and the client's GoogleSignInOptions and sends it to the service
 * proxy, with the callbacks tagged 0 or 1 to match the operation. fail turns a non-success Status
 * into the delivered result.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** PendingResult of the SignIn API. */
public final class SignInResult extends BasePendingResult {

    public final int operation;

    @Override
    public final ApiResult createFailedResult(Status status) {
        // Both branches hand back the given status unchanged as the failed result.
        if (this.operation != 0) {
            return status;
        }
        return status;
    }

    public final void start(ServiceClient serviceClient) {
        // Operation 0 sends transaction 102 with callbacks tagged 0; any other value sends 103
        // with callbacks tagged 1.
        switch (this.operation) {
            case 0:
                SignInServiceClient client = (SignInServiceClient) serviceClient;
                ServiceProxy service = (ServiceProxy) client.getService();
                SignInCallbacks callbacks = new SignInCallbacks(this, 0);
                GoogleSignInOptions signInOptions = client.signInOptions;
                Parcel data = service.obtainData();
                int init = ParcelHelper.INIT;
                // The callback binder is written before the options; Parcels are read back in
                // write order, so the receiving side expects this order.
                data.writeStrongBinder(callbacks);
                ParcelHelper.writeParcelable(data, signInOptions);
                service.transact(102, data);
                return;
            default:
                SignInServiceClient client2 = (SignInServiceClient) serviceClient;
                ServiceProxy service2 = (ServiceProxy) client2.getService();
                SignInCallbacks callbacks2 = new SignInCallbacks(this, 1);
                GoogleSignInOptions signInOptions2 = client2.signInOptions;
                Parcel data2 = service2.obtainData();
                int init2 = ParcelHelper.INIT;
                data2.writeStrongBinder(callbacks2);
                ParcelHelper.writeParcelable(data2, signInOptions2);
                service2.transact(103, data2);
                return;
        }
    }

    public SignInResult(ApiClient apiClient, int operation) {
        super(apiClient);
        this.operation = operation;
        // The null checks run after super, so the base constructor has already received the client
        // when the check throws.
        ByteUtil.checkNotNull("GoogleApiClient must not be null", apiClient);
        ByteUtil.checkNotNull("Api must not be null", AuthApis.GOOGLE_SIGN_IN);
    }

    public final void fail(Status status) {
        // Only a non-success status is accepted here; the result is then set from
        // createFailedResult.
        Checks.state("Failed result must not be success", !status.isSuccess());
        setResult(createFailedResult(status));
    }
}
