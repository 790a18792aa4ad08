package unnamed;

import android.graphics.Typeface;

/**
 * Receives a font once it is loaded.
 */
public interface e5 {
    void b(Typeface typeface);
}
