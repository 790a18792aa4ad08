/*
 * Immutable holder of one connection's telemetry settings: two on/off flags, allow and deny lists
 * of method ids, and a cap on logged invocations.
 */
package unnamed;

/**
 * Telemetry settings of one connection: which methods are logged and how many invocations.
 */
public final class ConnectionTelemetryConfig {
    public final boolean invocationTelemetryEnabled;
    public final boolean timingTelemetryEnabled;
    /**
     * The arrays are stored as given, not copied, so later changes by the caller show through
     * here.
     */
    public final int[] allowedMethods;
    public final int[] deniedMethods;
    public final int maxLoggedInvocations;

    public ConnectionTelemetryConfig(boolean invocationTelemetryEnabled, boolean timingTelemetryEnabled, int[] allowedMethods, int[] deniedMethods, int maxLoggedInvocations) {
        this.invocationTelemetryEnabled = invocationTelemetryEnabled;
        this.timingTelemetryEnabled = timingTelemetryEnabled;
        this.allowedMethods = allowedMethods;
        this.deniedMethods = deniedMethods;
        this.maxLoggedInvocations = maxLoggedInvocations;
    }
}
