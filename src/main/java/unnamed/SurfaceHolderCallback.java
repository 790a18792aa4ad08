/*
 * Relays SurfaceHolder lifecycle events to a RendererSurfaceView and keeps its surfaceAvailable
 * flag up to date. It touches the view's Flutter renderer only when one is attached and the view
 * is not paused. A created surface gets connected, a changed one passes its new size through JNI,
 * and a destroyed one stops rendering.
 */
package unnamed;

import android.view.SurfaceHolder;

public final class SurfaceHolderCallback implements SurfaceHolder.Callback {

    public final RendererSurfaceView surfaceView;

    public SurfaceHolderCallback(RendererSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public final void surfaceChanged(
            SurfaceHolder holder, int format, int width, int height) {
        RendererSurfaceView view = this.surfaceView;
        if (view.flutterRenderer != null && !view.paused) {
            if (view.flutterRenderer != null) {
                view.flutterRenderer.flutterJNI.onSurfaceChanged(width, height);
            } else {
                Checks.fail("changeSurfaceSize() should only be called when flutterRenderer is non-null.");
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Set before the check, so the flag stays accurate even while the view is paused or has no
        // renderer.
        this.surfaceView.surfaceAvailable = true;
        RendererSurfaceView view = this.surfaceView;
        if (view.flutterRenderer != null && !view.paused) {
            this.surfaceView.connectSurfaceToRenderer();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared even when no renderer call follows, so later code sees the surface as gone.
        this.surfaceView.surfaceAvailable = false;
        RendererSurfaceView view = this.surfaceView;
        if (view.flutterRenderer != null && !view.paused) {
            if (view.flutterRenderer != null) {
                view.flutterRenderer.stopRenderingToSurface();
            } else {
                Checks.fail("disconnectSurfaceFromRenderer() should only be called when flutterRenderer is non-null.");
            }
        }
    }
}
