package unnamed;

/**
 * What Play services tells a client when it connects.
 */
public final class ConnectionInfo {
    public final ConnectionTelemetryConfig telemetryConfig;

    public ConnectionInfo(ConnectionTelemetryConfig telemetryConfig) {
        this.telemetryConfig = telemetryConfig;
    }
}
