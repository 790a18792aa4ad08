// Stand-in for FlutterFire's plugin registry: the registered Firebase plugins by channel name, and their gathered constants.
package io.flutter.plugins.firebase.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FirebaseApp;
import unnamed.FirebaseConstantsTask;
import unnamed.TaskCompletionSource;
import unnamed.TaskResult;
import unnamed.TaskResults;

public final class FlutterFirebasePluginRegistry {
    private static final Map<String, FlutterFirebasePlugin> plugins = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private FlutterFirebasePluginRegistry() {}

    public static void registerPlugin(String channelName, FlutterFirebasePlugin plugin) {
        plugins.put(channelName, plugin);
    }

    /** A task of every registered plugin's constants for the app, by channel name. */
    public static TaskResult getPluginConstantsForFirebaseApp(FirebaseApp app) {
        TaskCompletionSource source = new TaskCompletionSource();
        executor.execute(new FirebaseConstantsTask(app, source, 2));
        return source.getTask();
    }

    /** Waits for each plugin's constants and completes source with them, or with the first failure. */
    public static void collectPluginConstants(FirebaseApp app, TaskCompletionSource source) {
        try {
            HashMap<String, Object> constants = new HashMap<>();
            for (Map.Entry<String, FlutterFirebasePlugin> plugin : plugins.entrySet()) {
                constants.put(plugin.getKey(), TaskResults.await(plugin.getValue().getPluginConstantsForFirebaseApp(app)));
            }
            source.setResult(constants);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
