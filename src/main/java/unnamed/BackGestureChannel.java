package unnamed;

/**
 * The flutter/backgesture channel: the phases of a predictive back gesture go to Dart on it.
 */
public final class BackGestureChannel {
    public final PlatformMethodChannel channel;

    public BackGestureChannel(EngineAttachment messenger) {
        this.channel = new PlatformMethodChannel(messenger, "flutter/backgesture");
    }
}
