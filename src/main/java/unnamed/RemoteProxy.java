package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class RemoteProxy implements RemoteInterface, IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder binder) {
        this.remote = binder;
    }

    public final void transactAndReadExceptionReturnVoid(int i, Parcel parcel) {
        try {
            // The reply is obtained inside the outer try, so failures here are also rethrown
            // unwrapped.
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(i, parcel, reply, 0);
                // Rethrows an exception that the remote side wrote into the reply.
                reply.readException();
            } finally {
                // Recycles the caller's parcel as well as the reply, so the caller must not reuse
                // it after this call.
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable th) {
            // transact's RemoteException leaves this method as is, though it declares no checked
            // exceptions.
            throw rethrow(th);
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    // Rethrows any throwable without wrapping it, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
