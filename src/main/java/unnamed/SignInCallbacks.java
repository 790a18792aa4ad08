package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * The binder the sign-in service answers a sign-out (operation 0, call 102) or a revoke
 * (operation 1, call 103) on: the call carries the Status, which becomes the result.
 */
public final class SignInCallbacks extends Binder {
    public final SignInResult result;
    public final int operation;

    public SignInCallbacks(SignInResult result, int operation) {
        this.result = result;
        this.operation = operation;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != (operation == 0 ? 102 : 103)) {
            return super.onTransact(code, data, reply, flags);
        }
        result.setResult(data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null);
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
