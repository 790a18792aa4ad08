package unnamed;

import android.graphics.Typeface;

/**
 * Receives a font once it is loaded.
 */
public interface FontLoadedCallback {
    void onFontRetrieved(Typeface typeface);
}
