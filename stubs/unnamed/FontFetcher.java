// Stands in for the downloadable-fonts provider (a Play services content provider) this machine lacks: no provider answers, so every fetch fails as provider not found.
package unnamed;

import android.content.Context;

import java.util.List;

public final class FontFetcher {
    private FontFetcher() {}

    public static FontFetchResult fetchFonts(String family, Context context, List queries, int style) {
        return new FontFetchResult(-1);
    }
}
