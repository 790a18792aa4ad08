package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map builders for channel replies.
 */
public final class JsonObjects {
    private JsonObjects() {}

    /** A map of the pairs in order; null values are kept and a later pair replaces an earlier key. */
    public static Map mapOf(KeyValue... pairs) {
        Map map = new LinkedHashMap(Math.max(16, pairs.length * 2));
        for (KeyValue pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
