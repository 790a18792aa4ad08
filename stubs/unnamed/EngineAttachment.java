// Stands in for the Flutter engine's binary messenger: carries Java objects between channel names and handlers in-process (no Dart VM, no encoding).
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class EngineAttachment {
    /** What Java sent towards Dart, in order: key = channel name, value = message. */
    public final List<KeyValue> sentToDart = new ArrayList<>();
    private final Map<String, ValueHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, ValueHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public boolean hasHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** Java to Dart: recorded only; with no Dart side, reply is never called. */
    public void send(String channel, Object message, ReplyCallback reply) {
        sentToDart.add(new KeyValue(channel, message));
    }

    /**
     * Dart to Java: hands message to the channel's handler. The future completes with the reply
     * (null when no handler is set); a handler that answers later completes it then.
     */
    public CompletableFuture<Object> sendFromDart(String channel, Object message) {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        ValueHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.complete(null);
        } else {
            handler.accept(message, reply::complete);
        }
        return reply;
    }

    /**
     * A method call from Dart. The reply is [result] on success, [code, message, details] on
     * error, null when the method is not implemented.
     */
    public CompletableFuture<Object> invokeFromDart(String channel, String method, Object arguments) {
        return sendFromDart(channel, new ParameterMap(method, arguments));
    }
}
