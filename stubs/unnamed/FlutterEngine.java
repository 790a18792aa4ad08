// Stands in for the Flutter engine: no Dart VM runs; it holds the in-process messenger, the renderer and the channels the host uses.
package unnamed;

import io.flutter.embedding.engine.renderer.e;

public class FlutterEngine {
    public final EngineAttachment messenger = new EngineAttachment();
    public final e renderer = new e();
    /** Set when the host registers flutter/backgesture. */
    public BackGestureChannel backGestureChannel;
}
