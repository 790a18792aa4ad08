package unnamed;

import android.graphics.Typeface;

/**
 * Receives a font once it is loaded.
 */
public interface FontLoadedCallback {
    void b(Typeface typeface);
}
