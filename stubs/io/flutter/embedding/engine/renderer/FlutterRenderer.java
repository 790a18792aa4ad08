// Stands in for the engine's renderer (FlutterRenderer): keeps the surface it would render to; no frames are drawn.
package io.flutter.embedding.engine.renderer;

import android.view.Surface;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterRenderer {
    public final FlutterJNI flutterJNI = new FlutterJNI();
    public Surface surface;
    public boolean rendering;

    public void startRenderingToSurface(Surface surface) {
        this.surface = surface;
        rendering = true;
    }

    /** Stops rendering to the surface. */
    public void stopRenderingToSurface() {
        surface = null;
        rendering = false;
    }
}
