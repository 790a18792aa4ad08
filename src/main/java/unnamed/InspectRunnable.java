package unnamed;

import android.content.Context;

/**
 * A background job picked by kind.
 * Kind 22: reads the APK at the call's path and answers, on the main thread, with a map of
 * packageName, versionCode, signers and error (see ApkInstaller.readApkInfo).
 */
public final class InspectRunnable implements Runnable {
    public final Context context;
    public final ParameterMap call;
    public final InstallCallback result;
    public final int kind;

    public InspectRunnable(Context context, ParameterMap call, InstallCallback result, int kind) {
        this.context = context;
        this.call = call;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22: {
                BackDispatcher info = ApkInstaller.readApkInfo(call, context);
                java.util.Map reply = JsonObjects.mapOf(
                        new KeyValue("packageName", info.first),
                        new KeyValue("versionCode", info.second),
                        new KeyValue("signers", info.third),
                        new KeyValue("error", info.error));
                ApkInstaller.MAIN_HANDLER.post(() -> result.success(reply));
                return;
            }
            default:
                throw new IllegalStateException("No inspect job of kind " + kind);
        }
    }
}
