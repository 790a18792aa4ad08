/*
 * A SurfaceView that holds the engine's renderer and registers a SurfaceHolderCallback on its
 * holder; connectSurfaceToRenderer passes the holder's surface to the renderer to draw into.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The view the engine's renderer draws into; its SurfaceHolderCallback follows the surface's
 * lifecycle.
 */
public final class RendererSurfaceView extends SurfaceView {
    public io.flutter.embedding.engine.renderer.FlutterRenderer flutterRenderer;
    public boolean paused;
    public boolean surfaceAvailable;

    public RendererSurfaceView(Context context, io.flutter.embedding.engine.renderer.FlutterRenderer flutterRenderer) {
        super(context);
        this.flutterRenderer = flutterRenderer;
        getHolder().addCallback(new SurfaceHolderCallback(this));
    }

    /**
     * The surface is read from the holder at call time, so the renderer gets whichever surface the
     * holder has then.
     */
    public void connectSurfaceToRenderer() {
        flutterRenderer.startRenderingToSurface(getHolder().getSurface());
    }
}
