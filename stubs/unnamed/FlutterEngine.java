// Stands in for the Flutter engine: no Dart VM runs; it holds the in-process messenger, the renderer and the channels the host uses.
package unnamed;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class FlutterEngine {
    public final EngineAttachment messenger = new EngineAttachment();
    public final FlutterRenderer renderer = new FlutterRenderer();
    /** Set when the host registers flutter/backgesture. */
    public BackGestureChannel backGestureChannel;
}
