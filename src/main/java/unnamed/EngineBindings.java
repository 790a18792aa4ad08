/*
 * Immutable holder that groups an Android Context with an engine attachment, a texture store and a
 * FlutterRenderer, so they travel as one value; the constructor stores each argument exactly as
 * given and checks none of them.
 */
package unnamed;

import android.content.Context;

/** Holds a context together with the engine-side objects that go with it. */
public final class EngineBindings {

  public final Context context;
  public final EngineAttachment binaryMessenger;
  public final TextureStore textureRegistry;
  public final io.flutter.embedding.engine.renderer.FlutterRenderer flutterRenderer;

  public EngineBindings(
      Context context,
      EngineAttachment binaryMessenger,
      TextureStore textureRegistry,
      io.flutter.embedding.engine.renderer.FlutterRenderer flutterRenderer) {
    this.context = context;
    this.binaryMessenger = binaryMessenger;
    this.textureRegistry = textureRegistry;
    this.flutterRenderer = flutterRenderer;
  }
}
