/*
 * Binder-backed RemoteInterface that passes binder, descriptor and code to its base class.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends BaseBinderProxy implements RemoteInterface {

    public ServiceProxy(IBinder binder, String desc, int code) {
        super(binder, desc, code);
    }

}
