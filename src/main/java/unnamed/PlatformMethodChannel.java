package unnamed;

/**
 * A named method channel on the engine's messenger. Calls to Dart go out as ParameterMap
 * messages; calls from Dart reach the handler set with setMethodCallHandler.
 */
public class PlatformMethodChannel implements ValueHandler {
    public final EngineAttachment messenger;
    public final String name;
    public MethodCallHandler handler;

    public PlatformMethodChannel(EngineAttachment messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sends the call to Dart. Nothing on this side answers it, so callback is never called. */
    public void invokeMethod(String method, Object arguments, InstallCallback callback) {
        messenger.send(name, new ParameterMap(method, arguments), null);
    }

    /** A null handler takes the channel off the messenger. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
        messenger.setMessageHandler(name, handler == null ? null : this);
    }

    /** A handler's RuntimeException goes back as an error reply: ["error", its message, null]. */
    @Override
    public void accept(Object message, ReplyCallback reply) {
        InstallCallback result = new InstallCallback(reply);
        try {
            handler.onMethodCall((ParameterMap) message, result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }
}
