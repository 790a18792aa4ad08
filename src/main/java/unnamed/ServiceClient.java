/*
 * Binds to a Play services service and holds the interface made from its binder. connect() sends
 * the start action, with the request extras, to the Play services package. The connection callback
 * then builds the interface through createServiceInterface and clears the connecting flag, and a
 * disconnect drops the interface. The interface and the flag are read and written while holding
 * the client's lock, so getService() succeeds only after a bind has delivered a binder.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client of one Play services service: connect() binds to the service's start action in the Play
 * services package (with the service request extras), and getService() gives the interface
 * createServiceInterface made of the bound binder.
 */
public abstract class ServiceClient implements ApiClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    /** What Play services reported for this connection, or null. */
    public ConnectionInfo connectionInfo;
    private boolean connecting;
    private IInterface service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (ServiceClient.this) {
                // createServiceInterface may give null (SignInServiceClient does for a null
                // binder), in which case getService() keeps throwing.
                service = createServiceInterface(binder);
                connecting = false;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (ServiceClient.this) {
                service = null;
            }
        }
    };

    public ServiceClient(Context context, Looper looper, int serviceId, ClientConfig clientConfig, ConnectionListener connectionListener, ConnectionListener failureListener, int flags) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
    }

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public ApiFeature[] getApiFeatures() {
        return new ApiFeature[0];
    }

    public Bundle getServiceRequestExtras() {
        return new Bundle();
    }

    public int getMinApkVersion() {
        return 0;
    }

    public boolean usesDynamicLookup() {
        return false;
    }

    public synchronized void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms").putExtras(getServiceRequestExtras());
        // Holds what bindService returned: false when the bind could not be started, true while
        // onServiceConnected is still awaited.
        connecting = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    public synchronized IInterface getService() {
        // Throws instead of returning null, both before the first connection and after a
        // disconnect.
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for the service to bind.");
        }
        return service;
    }
}
