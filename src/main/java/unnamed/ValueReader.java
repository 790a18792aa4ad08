package unnamed;

/**
 * Reads local values as seen from the wrapped node.
 */
public interface ValueReader extends WrappedNode {
    /** The value the nearest node from the wrapped one up provides for key, or null. */
    default Object readValue(Object key) {
        for (NodeBase node = getWrapped(); node != null; node = node.parent) {
            if (node.locals.containsKey(key)) {
                return node.locals.get(key);
            }
        }
        return null;
    }
}
