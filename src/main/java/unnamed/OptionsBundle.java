package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A set of options, each value under its option key.
 */
public final class OptionsBundle {
    private final Map<Object, Object> values;

    public OptionsBundle(Map<Object, Object> values) {
        this.values = new HashMap<>(values);
    }

    /** The value under key, or dflt when the option is not set. */
    public Object retrieve(Object key, Object dflt) {
        return values.containsKey(key) ? values.get(key) : dflt;
    }
}
