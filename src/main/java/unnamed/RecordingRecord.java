package unnamed;

import java.util.function.Consumer;

/**
 * A recording: whether it is ending, and the listener of its events (RecordEvent).
 */
public final class RecordingRecord {
    public boolean ending;
    public final Consumer listener;

    public RecordingRecord(Consumer listener) {
        this.listener = listener;
    }
}
