package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Field descriptor registry of the encoders (statics), and a component container that hands out
 * registered components by qualified type (instances).
 */
public class Registry implements ComponentSource {
    /** Field descriptors registered so far, in registration order. */
    public static final List<Map> registered = Collections.synchronizedList(new ArrayList<>());

    /** Components of this container, keyed by QualifiedType or by Class. */
    public final Map<Object, Object> components = new ConcurrentHashMap<>();

    /** A one-entry property map: annotation type to annotation value. */
    public static Map entry(Class type, Object value) {
        return Collections.singletonMap(type, value);
    }

    /** Builds a field descriptor from its properties; the result is not kept. */
    public static Map build(Map properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    /** Builds a field descriptor and records it in {@link #registered}. */
    public static Map register(Map properties) {
        Map descriptor = build(properties);
        registered.add(descriptor);
        return descriptor;
    }

    public Object get(QualifiedType type) {
        return components.get(type);
    }
}
