package unnamed;

import org.json.JSONObject;

/**
 * The parsed progress snapshot; EMPTY holds no JSON.
 */
public final class ProgressSnapshot {
    public static final ProgressSnapshot EMPTY = new ProgressSnapshot(null, 0);

    public final Object json;
    public final int flags;

    public ProgressSnapshot(JSONObject json, int flags) {
        this.json = json;
        this.flags = flags;
    }
}
