package unnamed;

/**
 * Telemetry of one Play services API call. startMillis is the call's start (wall clock) and
 * endMillis its end; both are 0 when timing is off, and latencyMillis is then -1.
 */
public final class InvocationRecord {
    public final int methodKey;
    public final int resultCode;
    public final int connectionCode;
    public final long startMillis;
    public final long endMillis;
    public final String moduleId;
    public final String entryPoint;
    public final int serviceId;
    public final int latencyMillis;

    public InvocationRecord(int methodKey, int resultCode, int connectionCode, long startMillis, long endMillis, String moduleId, String entryPoint, int serviceId, int latencyMillis) {
        this.methodKey = methodKey;
        this.resultCode = resultCode;
        this.connectionCode = connectionCode;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.moduleId = moduleId;
        this.entryPoint = entryPoint;
        this.serviceId = serviceId;
        this.latencyMillis = latencyMillis;
    }
}
