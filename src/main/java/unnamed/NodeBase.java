package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of a tree; the local values it provides are seen by the nodes below it.
 */
public abstract class NodeBase {
    public NodeBase parent;
    public final Map<Object, Object> locals = new HashMap<>();
}
