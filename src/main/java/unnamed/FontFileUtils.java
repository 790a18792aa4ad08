package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Temporary font files in the cache directory.
 */
public final class FontFileUtils {
    private FontFileUtils() {}

    /** A new empty file in the cache directory, or null when none can be made. */
    public static File createTempFile(Context context) {
        try {
            return File.createTempFile(".font", null, context.getCacheDir());
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the raw resource into file; false when that fails. */
    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        try (InputStream in = resources.openRawResource(id); OutputStream out = new FileOutputStream(file)) {
            StreamUtils.copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
