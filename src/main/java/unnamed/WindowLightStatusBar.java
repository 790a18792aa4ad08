/*
 * Switches a window's status bar between light and default appearance through the window flags and
 * the decor view's system UI flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class WindowLightStatusBar extends StatusBarHelper {

    public final Window window;

    public WindowLightStatusBar(Window window) {
        this.window = window;
    }

    @Override
    public final void setLightStatusBar(boolean light) {
        Window window = this.window;
        if (light) {
            // Leave translucent mode and let the window draw the system bar background
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Integer.MIN_VALUE is the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS bit, and 8192 below is
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView2 = window.getDecorView();
        // -8193 is the complement of 8192, so only the light bit is cleared; the window flags
        // changed in the light branch stay as they are.
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-8193));
    }
}
