package unnamed;

/**
 * A method channel whose calls go to whatever handler callHandler holds when they arrive; with
 * none set a call is answered as not implemented.
 */
public final class MethodChannelHolder implements MethodCallHandler, EventItem {
    public final Object methodChannel;
    public MethodCallHandler callHandler;

    public MethodChannelHolder(EngineAttachment messenger, String name) {
        PlatformMethodChannel channel = new PlatformMethodChannel(messenger, name);
        channel.setMethodCallHandler(this);
        this.methodChannel = channel;
    }

    @Override
    public void onMethodCall(ParameterMap call, CallResult result) {
        if (callHandler == null) {
            ((InstallCallback) result).notImplemented();
            return;
        }
        callHandler.onMethodCall(call, result);
    }
}
