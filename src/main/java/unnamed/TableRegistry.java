package unnamed;

import android.net.Uri;
import java.util.List;

/**
 * Finds the table of DatabaseSchema that a provider URI names.
 */
public final class TableRegistry {
    public static final String AUTHORITY = "net.raltavel.mushaf.provider";

    private TableRegistry() {}

    /** The table for content://net.raltavel.mushaf.provider/<table>, or null. */
    public static TableSchema forUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (!AUTHORITY.equals(uri.getAuthority()) || segments.size() != 1) {
            return null;
        }
        for (TableSchema table : DatabaseSchema.tables) {
            if (table.name.equals(segments.get(0))) {
                return table;
            }
        }
        return null;
    }
}
