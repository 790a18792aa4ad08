package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * org.json reading helpers.
 */
public final class JsonUtils {
    private JsonUtils() {}

    /** The string form of the value, or null when the key is absent or JSON null. */
    public static String stringOrNull(JSONObject json, String key) {
        Object value = json.opt(key);
        return value == null || JSONObject.NULL.equals(value) ? null : value.toString();
    }

    /** The JSONObject elements of the array; a null array gives an empty list. */
    public static List<JSONObject> objectList(JSONArray array) {
        List<JSONObject> objects = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Object item = array.opt(i);
                if (item instanceof JSONObject) {
                    objects.add((JSONObject) item);
                }
            }
        }
        return objects;
    }
}
