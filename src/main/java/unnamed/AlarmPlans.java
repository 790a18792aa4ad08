package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the saved plan: {"version": n, "window_start_ms": a, "window_end_ms": b,
 * "entries": [entry, ...]}, each entry as AlarmEntries reads it.
 */
public final class AlarmPlans {
    private AlarmPlans() {}

    /** A missing bound leaves that side of the window open; one bad entry fails the whole plan. */
    public static AlarmPlan parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        JSONArray array = root.optJSONArray("entries");
        List<AlarmEntry> entries = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                entries.add(AlarmEntries.parse(array.getJSONObject(i)));
            }
        }
        return new AlarmPlan(root.optLong("version", 0L), entries,
                root.optLong("window_start_ms", Long.MIN_VALUE),
                root.optLong("window_end_ms", Long.MAX_VALUE));
    }
}
