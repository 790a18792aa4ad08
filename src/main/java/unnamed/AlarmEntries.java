package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one alarm entry from its JSON form.
 */
public final class AlarmEntries {
    private AlarmEntries() {}

    /**
     * id and at are required; key, kind, prayer and alert default to "", title, body, sound and
     * link to null, max_ms to 0.
     */
    public static AlarmEntry parse(JSONObject json) throws JSONException {
        return new AlarmEntry(
                json.getInt("id"),
                json.getLong("at"),
                json.optString("key", ""),
                json.optString("kind", ""),
                json.optString("prayer", ""),
                json.optString("alert", ""),
                JsonUtils.stringOrNull(json, "title"),
                JsonUtils.stringOrNull(json, "body"),
                JsonUtils.stringOrNull(json, "sound"),
                json.optInt("max_ms", 0),
                JsonUtils.stringOrNull(json, "link"));
    }
}
