/*
 * Supplies the Google sign-in service's start action and descriptor to ServiceClient under service
 * id 91, and wraps the bound binder in a ServiceProxy for that descriptor.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Client of the Google sign-in service; its interface is a ServiceProxy.
 */
public final class SignInServiceClient extends ServiceClient {
    /**
     * Shared by the proxy and getServiceDescriptor, so both name the same remote interface.
     */
    static final String DESCRIPTOR = "com.google.android.gms.auth.api.signin.internal.ISignInService";

    public final GoogleSignInOptions signInOptions;

    public SignInServiceClient(Context context, Looper looper, ClientConfig clientConfig, GoogleSignInOptions signInOptions, ConnectionListener connectionListener, ConnectionListener failureListener) {
        super(context, looper, 91, clientConfig, connectionListener, failureListener, 0);
        this.signInOptions = signInOptions;
    }

    @Override
    public IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null, so getService() still reports the client as not connected.
        return binder == null ? null : new ServiceProxy(binder, DESCRIPTOR, 0);
    }

    @Override
    public String getServiceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }
}
