package unnamed;

/**
 * The stream use case of an output (a CameraMetadata SCALER_AVAILABLE_STREAM_USE_CASES_* value).
 */
public final class StreamUseCaseSetting {
    public final long value;

    public StreamUseCaseSetting(long value) {
        this.value = value;
    }
}
