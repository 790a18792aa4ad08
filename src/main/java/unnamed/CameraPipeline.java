package unnamed;

/**
 * A capture pipeline; dispatcher holds its surface processor once the pipeline is ready.
 */
public final class CameraPipeline {
    public BackDispatcher dispatcher;
}
