package unnamed;

/**
 * A stage of still capture belonging to host (a PipelineHost).
 */
public final class CaptureStage {
    public final Object host;

    public CaptureStage(Object host) {
        this.host = host;
    }
}
