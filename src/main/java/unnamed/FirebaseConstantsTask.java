/*
 * Runs one Firebase-related job selected by kind and settles the given TaskCompletionSource. Kind
 * 0 fetches the plugin constants for the app. It then builds PluginConstants from the app name,
 * its options converted by SettingsProvider, its data-collection flag and a copy of those
 * constants. Kind 1 reports the messaging auto-init flag, but only for the default app. Any other
 * kind hands the app and the task to FlutterFirebasePluginRegistry.collectPluginConstants.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FirebaseConstantsTask implements Runnable {
    public final FirebaseApp app;
    public final int kind;
    public final TaskCompletionSource result;

    public FirebaseConstantsTask(FirebaseApp firebaseApp, TaskCompletionSource taskCompletionSource, int kind) {
        this.kind = kind;
        this.app = firebaseApp;
        this.result = taskCompletionSource;
    }

    /**
     * The SettingsProvider argument is not stored; this constructor always selects kind 0.
     */
    public FirebaseConstantsTask(FirebaseApp firebaseApp, TaskCompletionSource taskCompletionSource, SettingsProvider settingsProvider) {
        this.kind = 0;
        this.app = firebaseApp;
        this.result = taskCompletionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseApp firebaseApp = this.app;
                TaskCompletionSource taskCompletionSource = this.result;
                try {
                    // A null result is replaced by EmptyValues.MAP, so the copy below simply has
                    // no entries.
                    Map pluginConstants = (Map) TaskResults.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(firebaseApp));
                    if (pluginConstants == null) {
                        pluginConstants = EmptyValues.MAP;
                    }
                    // Keys are cast to String, so a non-String key throws ClassCastException,
                    // which the catch turns into a failed task.
                    HashMap constants = new HashMap<>(pluginConstants.size());
                    for (Map.Entry entry : (Set<Map.Entry>) pluginConstants.entrySet()) {
                        constants.put((String) entry.getKey(), entry.getValue());
                    }
                    // The deletion check is repeated before each read of the app's name, options
                    // and data-collection storage.
                    firebaseApp.checkNotDeleted();
                    String str = firebaseApp.name;
                    str.getClass();
                    firebaseApp.checkNotDeleted();
                    FirebaseOptions firebaseOptions = firebaseApp.options;
                    firebaseOptions.getClass();
                    UserInfo userInfo = SettingsProvider.toPigeonOptions(firebaseOptions);
                    firebaseApp.checkNotDeleted();
                    FirebaseAppState firebaseAppState = (FirebaseAppState) firebaseApp.dataCollectionConfigStorage.get();
                    boolean booleanValue;
                    // The flag is read while holding the state object's monitor.
                    synchronized (firebaseAppState) {
                        booleanValue = firebaseAppState.dataCollectionEnabled;
                    }
                    taskCompletionSource.setResult(new PluginConstants(str, userInfo, Boolean.valueOf(booleanValue), constants));
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 1:
                try {
                    HashMap hashMap = new HashMap<>();
                    this.app.checkNotDeleted();
                    // Only the app named "[DEFAULT]" gets the AUTO_INIT_ENABLED entry; any other
                    // app completes with an empty map.
                    if (this.app.name.equals("[DEFAULT]")) {
                        hashMap.put("AUTO_INIT_ENABLED", FirebaseMessaging.getInstance().autoInit.isEnabled());
                    }
                    this.result.setResult(hashMap);
                    return;
                } catch (Exception e) {
                    this.result.setException(e);
                    return;
                }
            default:
                FlutterFirebasePluginRegistry.collectPluginConstants(this.app, this.result);
                return;
        }
    }
}
