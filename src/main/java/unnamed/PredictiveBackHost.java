package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.window.OnBackInvokedDispatcher;

/**
 * The activity that hosts the Flutter UI: it creates its delegate and engine in onCreate, shows
 * the renderer's view, lets the subclass register its channels in configureFlutterEngine, sends
 * back gestures to Dart, and releases all of it on destroy.
 */
public class PredictiveBackHost extends Activity {
    public FlutterActivityAndFragmentDelegate delegate;
    public BackCallbackAdapter backCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new FlutterActivityAndFragmentDelegate(this);
        delegate.onAttach();
        setContentView(new RendererSurfaceView(this, delegate.flutterEngine.renderer));
        configureFlutterEngine(delegate.flutterEngine);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            backCallback = new BackCallbackAdapter(this, 0);
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        }
    }

    /** Called once the engine exists; subclasses register their channels on it. */
    public void configureFlutterEngine(FlutterEngine engine) {
    }

    @Override
    protected void onDestroy() {
        if (backCallback != null) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
        }
        if (delegate != null) {
            delegate.onDetach();
            delegate.release();
            delegate = null;
        }
        super.onDestroy();
    }

    /** False, with a warning, once the delegate is released or detached: event is then dropped. */
    public boolean stillAttachedForEvent(String event) {
        if (delegate == null) {
            Log.w("FlutterActivity", event + " called after release.");
            return false;
        }
        if (!delegate.attached) {
            Log.w("FlutterActivity", event + " called after detach.");
            return false;
        }
        return true;
    }
}
