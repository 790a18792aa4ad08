package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Callbacks registered under a key, each with the executor it is to be called on.
 */
public final class CallbackRegistry {
    /** key to KeyValue(executor, callback); a later registration for a key replaces the earlier. */
    public final Map<Object, KeyValue> callbacks = new LinkedHashMap<>();

    public void addCallback(MethodChannelHolder key, Executor executor, BackDispatcher callback) {
        callbacks.put(key, new KeyValue(executor, callback));
    }
}
