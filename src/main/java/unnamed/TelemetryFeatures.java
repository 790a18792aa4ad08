package unnamed;

/**
 * Features of the client telemetry API.
 */
public final class TelemetryFeatures {
    public static final ApiFeature[] ALL = {new ApiFeature()};

    private TelemetryFeatures() {}
}
