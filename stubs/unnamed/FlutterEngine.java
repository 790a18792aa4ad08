// Stands in for the Flutter engine: no Dart VM runs; it holds the in-process messenger and the channels the host uses.
package unnamed;

public class FlutterEngine {
    public final EngineAttachment messenger = new EngineAttachment();
    /** Set when the host registers flutter/backgesture. */
    public BackGestureChannel backGestureChannel;
}
