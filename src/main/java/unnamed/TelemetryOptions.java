package unnamed;

/**
 * Options of the telemetry client: the API name sent with the service request, or null.
 */
public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
