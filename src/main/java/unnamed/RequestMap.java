package unnamed;

import java.util.HashMap;

/**
 * Requests in flight, by request key.
 */
public final class RequestMap extends HashMap<Object, Object> {
}
