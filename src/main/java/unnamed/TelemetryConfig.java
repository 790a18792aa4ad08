/*
 * Immutable snapshot of the telemetry settings: switches for invocation and timing records, the
 * batching period and per-batch cap, and a version number; TelemetryConfigManager holds the
 * current one, and fields are stored as given with no range checks.
 */
package unnamed;

/**
 * The device-wide telemetry settings of Play services.
 */
public final class TelemetryConfig {
    public final boolean invocationTelemetryEnabled;
    public final boolean timingTelemetryEnabled;
    public final int batchPeriodMillis;
    public final int maxInvocationsPerBatch;
    public final int version;

    public TelemetryConfig(boolean invocationTelemetryEnabled, boolean timingTelemetryEnabled, int batchPeriodMillis, int maxInvocationsPerBatch, int version) {
        this.invocationTelemetryEnabled = invocationTelemetryEnabled;
        this.timingTelemetryEnabled = timingTelemetryEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxInvocationsPerBatch = maxInvocationsPerBatch;
        this.version = version;
    }
}
