package unnamed;

import java.util.Map;

/**
 * A method call arriving on a channel: the method name and its arguments.
 */
public final class ParameterMap {
    public final String method;
    public final Object arguments;

    public ParameterMap(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * The argument under key when the arguments are a map, null when there are none. Any other
     * arguments throw ClassCastException.
     */
    public Object argument(String key) {
        if (arguments == null) {
            return null;
        }
        return ((Map) arguments).get(key);
    }
}
