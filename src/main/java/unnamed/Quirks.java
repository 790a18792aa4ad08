package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The quirks that apply to this device, filled by whoever knows the device.
 */
public final class Quirks {
    public final List<Object> all = new ArrayList<>();

    /** The quirk of type, or null when it does not apply. */
    public Object get(Class type) {
        for (Object quirk : all) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
