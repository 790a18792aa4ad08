package unnamed;

/**
 * What a recording is written to.
 */
public final class RecordConfig {
    public final String output;

    public RecordConfig(String output) {
        this.output = output;
    }
}
