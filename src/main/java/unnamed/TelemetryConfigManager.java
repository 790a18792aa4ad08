package unnamed;

/**
 * Holds the current device-wide telemetry config; null until one is known.
 */
public final class TelemetryConfigManager {
    private static final TelemetryConfigManager INSTANCE = new TelemetryConfigManager();

    public volatile TelemetryConfig config;

    public static TelemetryConfigManager getInstance() {
        return INSTANCE;
    }
}
