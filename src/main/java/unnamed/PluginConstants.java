package unnamed;

import java.util.Map;

/**
 * firebase_core's answer to initializing an app: its name, options, data collection flag and the
 * constants of every registered Firebase plugin by channel name.
 */
public final class PluginConstants {
    public final String name;
    public final UserInfo options;
    public final Boolean isAutomaticDataCollectionEnabled;
    public final Map<String, Object> pluginConstants;

    public PluginConstants(String name, UserInfo options, Boolean isAutomaticDataCollectionEnabled, Map<String, Object> pluginConstants) {
        this.name = name;
        this.options = options;
        this.isAutomaticDataCollectionEnabled = isAutomaticDataCollectionEnabled;
        this.pluginConstants = pluginConstants;
    }
}
