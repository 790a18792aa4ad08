// Stand-in for the FlutterFire plugin interface: a Firebase plugin's constants for an app.
package io.flutter.plugins.firebase.core;

import unnamed.FirebaseApp;
import unnamed.TaskResult;

public interface FlutterFirebasePlugin {
    TaskResult getPluginConstantsForFirebaseApp(FirebaseApp app);
}
