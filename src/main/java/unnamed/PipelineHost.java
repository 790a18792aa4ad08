package unnamed;

/**
 * Owner of a capture pipeline (a CameraPipeline), told when a capture is done.
 */
public abstract class PipelineHost {
    public Object pipeline;

    public abstract void onCaptureDone(CaptureOutcome outcome);
}
