package unnamed;

import java.util.function.Consumer;

/**
 * A recording: x once it is ending, v the listener of its events (RecordEvent).
 */
public final class RecordingRecord {
    public boolean x;
    public final Consumer v;

    public RecordingRecord(Consumer v) {
        this.v = v;
    }
}
