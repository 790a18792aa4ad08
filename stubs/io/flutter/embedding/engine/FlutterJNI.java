// Stands in for the engine's native side (FlutterJNI): no native renderer runs; it keeps the surface size it is told.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public int surfaceWidth;
    public int surfaceHeight;

    public void onSurfaceChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }
}
