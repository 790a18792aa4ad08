package unnamed;

import java.util.Arrays;
import java.util.Collections;

/**
 * A named event channel on the engine's messenger. Dart's "listen" call starts the stream handler
 * and "cancel" stops it; the events go to Dart on the same channel, a value as [event] and an
 * error as [code, message, details]. A listen while a stream is active cancels that one first.
 */
public class PlatformEventChannel implements ValueHandler {
    public final EngineAttachment messenger;
    public final String name;
    public EventStreamHandler handler;
    /** The callback of the active stream; null when none is active. */
    public EventCallback activeSink;

    public PlatformEventChannel(EngineAttachment messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** A null handler takes the channel off the messenger. */
    public void setStreamHandler(EventStreamHandler handler) {
        this.handler = handler;
        messenger.setMessageHandler(name, handler == null ? null : this);
    }

    @Override
    public void accept(Object message, ReplyCallback reply) {
        ParameterMap call = (ParameterMap) message;
        switch (call.method) {
            case "listen" -> {
                if (activeSink != null) {
                    handler.onCancel();
                }
                activeSink = new Sink();
                handler.start(call.arguments, activeSink);
                reply.reply(Collections.singletonList(null));
            }
            case "cancel" -> {
                if (activeSink == null) {
                    reply.reply(Arrays.asList("error", "No active stream to cancel", null));
                    return;
                }
                activeSink = null;
                handler.onCancel();
                reply.reply(Collections.singletonList(null));
            }
            default -> reply.reply(null);
        }
    }

    /** Sends events to Dart while it is the active stream's callback; later events are dropped. */
    private final class Sink implements EventCallback {
        @Override
        public void success(Object event) {
            if (activeSink == this) {
                messenger.send(name, Collections.singletonList(event), null);
            }
        }

        @Override
        public void error(String code, String message, Object details) {
            if (activeSink == this) {
                messenger.send(name, Arrays.asList(code, message, details), null);
            }
        }
    }
}
