/*
 * Config that only keeps the map reference it is given.
 */
package unnamed;

import java.util.Map;

public final class ConfigMapWrapper implements Config {
    public final Map configMap;

    public ConfigMapWrapper(Map map) {
        configMap = map;
    }
}
