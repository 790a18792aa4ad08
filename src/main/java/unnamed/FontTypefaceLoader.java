/*
 * Base class for building Typefaces from font resources or from lists of font entries; subclasses
 * supply the XML and font-info paths. The shared file path copies a resource into a temporary
 * file, loads the file and then deletes it. findBestFont picks one entry from a set according to
 * style bits.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FontTypefaceLoader {

    public FontTypefaceLoader() {
        new ConcurrentHashMap<>();
    }

    public abstract Typeface createFromResourcesFontXml(
            Context context, FontFamilyEntry family, Resources resources, int id);

    /**
     * Returns null when the temp file cannot be created, the copy fails or loading throws a
     * RuntimeException. Once the file exists, the finally block deletes it in every case, after
     * createFromFile has read it.
     */
    public Typeface createFromResourcesFontFile(
            Context context, Resources resources, int id, String path, int style) {
        File tmpFile = FontFileUtils.createTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (!FontFileUtils.copyResourceToFile(tmpFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tmpFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public abstract Typeface createFromFontInfo(Context context, FontEntry[] fonts, int style);

    public Typeface createFromFontInfoWithFallback(Context context, List<FontEntry> fonts, int style) {
        // This base version always throws, so callers need a subclass that overrides it.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    // Picks the font closest to the requested weight, preferring a matching italic flag.
    public static FontEntry findBestFont(FontEntry[] fonts, int style) {
        // Bit 0 of style asks for weight 700 instead of 400, and bit 1 asks for italic. Example:
        // style 3 asks for weight 700 italic; a 700 upright entry scores 1 and a 400 italic entry
        // scores 400, so the 700 upright entry wins.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        FontEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry font : fonts) {
            // Weight gaps are doubled, so an italic mismatch (1) only breaks ties between equal
            // weight distances. Because the comparison is strict, the first of equal scores is
            // kept, and an empty array returns null.
            int score = (Math.abs(font.weight - targetWeight) * 2)
                    + (font.italic == targetItalic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }
}
