package unnamed;

import android.content.Context;

/**
 * Runs on the main thread after an APK was checked: installs it or reports why not.
 */
public final class InstallResultTask implements Runnable {
    public final BackDispatcher verification;
    public final InstallCallback callback;
    public final Context context;
    public final ActivityHolder holder;
    public final ParameterMap call;

    public InstallResultTask(BackDispatcher verification, InstallCallback callback, Context context,
                             ActivityHolder holder, ParameterMap call) {
        this.verification = verification;
        this.callback = callback;
        this.context = context;
        this.holder = holder;
        this.call = call;
    }

    @Override
    public void run() {
        ApkInstaller.installApk(verification, callback, context, holder, call);
    }
}
