/*
 * Maps app files to content URIs and back again. getUriForFile and fileForUri both rebuild the
 * root table through roots, which looks up the provider by authority and parses its paths resource
 * on every call. Both compare canonical paths, so links and ".." segments are resolved before the
 * containment check. As a provider it serves files only through openFile, always read-only; query
 * returns null and the writing operations throw.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Lends this app's files to other apps (the system installer reads a downloaded update) as
 * content://authority/name/path URIs. The roots come from the xml resource named by the
 * provider's meta-data FILE_PROVIDER_PATHS: files-path and cache-path elements, each a name
 * (the URI's first segment) and a path below that directory.
 */
public final class FileUris extends ContentProvider {
    public static final String META_DATA_PATHS = "FILE_PROVIDER_PATHS";

    /** IllegalArgumentException when no configured root holds the file. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        // Canonical form resolves links and ".." before the prefix comparison below.
        String path = canonicalPath(file);
        for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
            String rootPath = canonicalPath(root.getValue());
            // Adding "/" keeps a root /data/files from matching /data/files2/x. A file equal to a
            // root matches no root, and when roots nest, the first one in resource order wins.
            if (path.startsWith(rootPath + "/")) {
                return new Uri.Builder().scheme("content").authority(authority)
                        .appendPath(root.getKey())
                        .appendEncodedPath(Uri.encode(path.substring(rootPath.length() + 1), "/"))
                        .build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    /** The configured roots by name, in the resource's order. */
    public static Map<String, File> roots(Context context, String authority) {
        PackageManager pm = context.getPackageManager();
        // GET_META_DATA is needed so that loadXmlMetaData can see the provider's meta-data
        // entries.
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("No provider for " + authority);
        }
        Map<String, File> roots = new LinkedHashMap<>();
        // try-with-resources closes the parser. A null parser means the meta-data entry is absent.
        try (XmlResourceParser parser = info.loadXmlMetaData(pm, META_DATA_PATHS)) {
            if (parser == null) {
                throw new IllegalArgumentException("Missing " + META_DATA_PATHS + " meta-data");
            }
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only these two tags define roots; any other tag, such as the enclosing element,
                // is skipped.
                File base = "files-path".equals(parser.getName()) ? context.getFilesDir()
                        : "cache-path".equals(parser.getName()) ? context.getCacheDir() : null;
                if (base != null) {
                    String path = parser.getAttributeValue(null, "path");
                    // With no path attribute, the whole directory is the root. A repeated name
                    // replaces the earlier root's file but keeps its first position in the map.
                    roots.put(parser.getAttributeValue(null, "name"), path == null ? base : new File(base, path));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Failed to read " + META_DATA_PATHS + " meta-data", e);
        }
        return roots;
    }

    private static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve " + file, e);
        }
    }

    /** The file a URI of getUriForFile names; none outside its root. */
    private File fileForUri(Uri uri) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // An empty path, or a first segment naming no root, ends in FileNotFoundException.
        File root = segments.isEmpty() ? null : roots(getContext(), uri.getAuthority()).get(segments.get(0));
        if (root != null) {
            String rootPath = canonicalPath(root);
            // The substring skips the leading "/", the root name and the "/" after it: for
            // "/updates/a.apk", 7 + 2 = 9 leaves "a.apk". getPath returns the decoded path.
            File file = new File(rootPath, uri.getPath().substring(segments.get(0).length() + 2));
            // Checking the canonical result rejects paths that climb out of the root with ".." or
            // links; such paths, and the root itself, fall through to FileNotFoundException.
            if (canonicalPath(file).startsWith(rootPath + "/")) {
                return file;
            }
        }
        throw new FileNotFoundException("No shared file for " + uri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Read-only, whatever mode is asked. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored; the descriptor is always opened read-only.
        return ParcelFileDescriptor.open(fileForUri(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // The type comes from the extension alone: ".apk" gets the Android package archive type,
        // and everything else is reported as generic bytes.
        return uri.getPath().endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only");
    }
}
