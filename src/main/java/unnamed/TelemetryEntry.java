package unnamed;

/**
 * An invocation record with the batching rules it is sent under.
 */
public final class TelemetryEntry {
    public final InvocationRecord record;
    public final int version;
    public final int batchPeriodMillis;
    public final int maxInBatch;

    public TelemetryEntry(InvocationRecord record, int version, int batchPeriodMillis, int maxInBatch) {
        this.record = record;
        this.version = version;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxInBatch = maxInBatch;
    }
}
