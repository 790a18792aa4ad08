package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * The activity that hosts the Flutter UI: it creates its delegate and engine in onCreate, lets
 * the subclass register its channels in configureFlutterEngine, and releases both on destroy.
 */
public class PredictiveBackHost extends Activity {
    public FlutterActivityAndFragmentDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new FlutterActivityAndFragmentDelegate(this);
        delegate.onAttach();
        configureFlutterEngine(delegate.flutterEngine);
    }

    /** Called once the engine exists; subclasses register their channels on it. */
    public void configureFlutterEngine(FlutterEngine engine) {
    }

    @Override
    protected void onDestroy() {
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
