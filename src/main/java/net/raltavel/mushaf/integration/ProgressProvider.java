/*
 * Serves read-only cursor rows built from a JSON progress snapshot kept in the app's files
 * directory. query resolves the table from the URI, checks the projection against its schema and
 * loads the snapshot, reusing a process-wide cache keyed by the file's modification time and
 * length. It then passes the snapshot to snapshotRowsFor. That method picks the table's rows,
 * judges freshness against today's date and converts each JSON object into a cursor row typed by
 * the column schema. A missing, blank, unreadable or malformed file yields an empty snapshot
 * rather than an error, and insert, update and delete all throw.
 */
package net.raltavel.mushaf.integration;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CachedSnapshot;
import unnamed.CollectionsUtil;
import unnamed.ColumnSchema;
import unnamed.ColumnType;
import unnamed.EmptyValues;
import unnamed.Encodings;
import unnamed.Errors;
import unnamed.FileText;
import unnamed.IteratorSequence;
import unnamed.JsonUtils;
import unnamed.KeyIterator;
import unnamed.Lists;
import unnamed.Logger;
import unnamed.Numbers;
import unnamed.ProgressSnapshot;
import unnamed.Sequences;
import unnamed.Sizes;
import unnamed.Strings;
import unnamed.TableRegistry;
import unnamed.TableSchema;
import unnamed.TextTrimmer;
import unnamed.ValueUtils;

public final class ProgressProvider extends ContentProvider {
  /**
   * Base URI; query appends the table name to it to build each cursor's notification URI.
   */
  public static final Uri CONTENT_URI = Uri.parse("content://net.raltavel.mushaf.provider");

  /**
   * Volatile because concurrent queries read and replace it. It pairs the parsed snapshot with the
   * file time and length it was read at, so an unchanged file is not read or parsed again.
   */
  public static volatile CachedSnapshot snapshotCache = null;

  public ProgressProvider() {}

  @Override
  public final boolean onCreate() {
    return true;
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    // Every write entry point throws, keeping the provider query-only.
    throw new UnsupportedOperationException("net.raltavel.mushaf.provider is read-only");
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("net.raltavel.mushaf.provider is read-only");
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("net.raltavel.mushaf.provider is read-only");
  }

  @Override
  public final String getType(Uri uri) {
    // The MIME type is a directory type ending in the table name; a URI that matches no table
    // gives null.
    TableSchema table = TableRegistry.forUri(uri);
    if (table != null) {
      return Strings.concat("vnd.android.cursor.dir/vnd.net.raltavel.mushaf.", table.name);
    }
    return null;
  }

  @Override
  public final Cursor query(
      Uri uri,
      String[] projection,
      String selection,
      String[] selectionArgs,
      String sortOrder) {
    // An unknown URI is logged and answered with a null cursor, whereas an unknown column in the
    // projection throws below.
    TableSchema tableSpec = TableRegistry.forUri(uri);
    if (tableSpec == null) {
      Logger.warnWith("Unknown URI: ", uri);
      return null;
    }
    List<ColumnSchema> outputColumns;
    // Requested columns keep the caller's order; a null projection returns every column in schema
    // order.
    if (projection != null) {
      outputColumns = new ArrayList<>(projection.length);
      for (String column : projection) {
        ColumnSchema spec = tableSpec.column(column);
        if (spec == null) {
          throw new IllegalArgumentException("Unknown column '" + column + "' in " + tableSpec.name);
        }
        outputColumns.add(spec);
      }
    } else {
      outputColumns = tableSpec.columns;
    }
    Context context = getContext();
    if (context == null) {
      Logger.warn("Provider not attached");
      return null;
    }
    // Stays EMPTY when the file is absent, blank, unreadable or not valid JSON.
    ProgressSnapshot snapshot = ProgressSnapshot.EMPTY;
    File file = new File(context.getFilesDir(), "integration/progress_snapshot.json");
    if (file.isFile()) {
      long mtime = file.lastModified();
      long length = file.length();
      CachedSnapshot cache = snapshotCache;
      // A cache hit needs both the modification time and the length to match, so a rewrite is
      // noticed only through a change in either value.
      if (cache != null && cache.lastModified == mtime && cache.length == length) {
        snapshot = cache.snapshot;
      } else {
        try {
          if (file.isFile()) {
            String text = FileText.read(file, Encodings.DEFAULT);
            if (!TextTrimmer.isBlank(text)) {
              try {
                snapshot = new ProgressSnapshot(new JSONObject(text), 2);
              } catch (JSONException ignored) {}
            }
          }
        } catch (Exception ignored) {}
        // The cache is stored even when parsing failed, holding the empty snapshot, so a broken
        // file is not parsed again until its time or size changes.
        CachedSnapshot newCache = new CachedSnapshot(mtime, length, snapshot);
        snapshotCache = newCache;
      }
    }
    // A yyyy-MM-dd string in the default time zone, with digits fixed by Locale.US, so plain
    // string comparison with the snapshot's date fields orders them by date.
    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    long nowMs = System.currentTimeMillis();
    List<Object[]> rows = snapshotRowsFor(snapshot, tableSpec, outputColumns, today, nowMs);
    // Null only comes back when a column carries a type outside INTEGER, REAL and TEXT.
    if (rows == null) {
      return null;
    }
    List<String> columnNames = new ArrayList<>(Sizes.sizeOrDefault(outputColumns, 10));
    for (ColumnSchema column : outputColumns) {
      columnNames.add(column.name);
    }
    MatrixCursor cursor = new MatrixCursor(columnNames.toArray(new String[0]), rows.size());
    for (Object[] row : rows) {
      cursor.addRow(row);
    }
    // The cursor watches CONTENT_URI plus the table name, so a change notification on that URI
    // tells clients to query again.
    cursor.setNotificationUri(
        context.getContentResolver(),
        CONTENT_URI.buildUpon().appendPath(tableSpec.name).build());
    return cursor;
  }

  /**
   * Returns one Object[] per selected JSON row, with values in outputColumns order, or null when a
   * column type has no conversion.
   */
  private static List<Object[]> snapshotRowsFor(
      ProgressSnapshot snapshot,
      TableSchema tableSpec,
      List<ColumnSchema> outputColumns,
      String today,
      long nowMs) {
    JSONObject json = (JSONObject) snapshot.json;
    String day = null;
    if (json != null) {
      day = JsonUtils.stringOrNull(json, "day");
    }
    boolean fresh;
    if (day != null) {
      String validUntil = null;
      if (json != null) {
        validUntil = JsonUtils.stringOrNull(json, "valid_until");
      }
      if (validUntil != null) {
        // Fresh means day <= today <= valid_until by string order; if either field is missing the
        // snapshot counts as stale.
        fresh = today.compareTo(day) >= 0 && today.compareTo(validUntil) <= 0;
      } else {
        fresh = false;
      }
    } else {
      fresh = false;
    }
    List rowsSource = EmptyValues.LIST;
    JSONObject tables = null;
    if (json != null) {
      tables = json.optJSONObject("tables");
    }
    if (tables != null) {
      // Plain tables are a JSON array under the table name; date-keyed tables are an object whose
      // keys are dates, each mapping to an array of rows.
      if (!tableSpec.keyedByDate) {
        rowsSource = JsonUtils.objectList(tables.optJSONArray(tableSpec.name));
      } else {
        JSONObject byDate = tables.optJSONObject(tableSpec.name);
        if (byDate != null) {
          // Use today's rows, else the latest date before today, else the earliest date.
          List sortedKeys =
              CollectionsUtil.sorted(
                  Sequences.toList(new IteratorSequence(new KeyIterator(byDate.keys()))));
          String key = null;
          for (Object candidate : sortedKeys) {
            if (ValueUtils.areEqual((String) candidate, today)) {
              key = (String) candidate;
              break;
            }
          }
          // The keys are sorted ascending, so walking them backwards finds the latest key before
          // today. If every key is later than today, the first, earliest key is used. An empty
          // object leaves key null and the row list empty.
          if (key == null) {
            ListIterator reversedKeys = sortedKeys.listIterator(sortedKeys.size());
            while (reversedKeys.hasPrevious()) {
              String candidate = (String) reversedKeys.previous();
              if (candidate.compareTo(today) < 0) {
                key = candidate;
                break;
              }
            }
            if (key == null) {
              key = (String) CollectionsUtil.firstOrNull(sortedKeys);
            }
          }
          if (key != null) {
            rowsSource = JsonUtils.objectList(byDate.optJSONArray(key));
          }
        }
      }
    }
    // Past rows are dropped only when the snapshot is fresh. A row with no day becomes "", which
    // sorts before any date and is therefore dropped.
    if (tableSpec.filterUpcoming && fresh) {
      List filtered = new ArrayList();
      for (Object item : rowsSource) {
        String rowDay = JsonUtils.stringOrNull((JSONObject) item, "day");
        if (rowDay == null) {
          rowDay = "";
        }
        if (rowDay.compareTo(today) >= 0) {
          filtered.add(item);
        }
      }
      rowsSource = filtered;
    }
    // One flag for every row: 0 when fresh, 1 when stale.
    long stale = fresh ? 0L : 1L;
    // Checked on the table schema, not on the projection, so the scan runs even when is_next was
    // not requested.
    boolean hasIsNext = tableSpec.column("is_next") != null;
    int nextIndex = -1;
    if (hasIsNext) {
      int index = 0;
      for (Object item : rowsSource) {
        JSONObject entry = (JSONObject) item;
        // Picks the first remaining row not named sunrise whose epoch_ms is later than now. A
        // missing epoch_ms reads as 0 and never qualifies, and if no row qualifies nextIndex stays
        // -1 and every row gets is_next 0.
        if (!ValueUtils.areEqual(JsonUtils.stringOrNull(entry, "name"), "sunrise")
            && entry.optLong("epoch_ms", 0L) > nowMs) {
          nextIndex = index;
          break;
        }
        index++;
      }
    }
    List rows = new ArrayList(Sizes.sizeOrDefault(rowsSource, 10));
    int rowIndex = 0;
    for (Object item : rowsSource) {
      int r = rowIndex++;
      // The counter turns negative only once an int overflows.
      if (r < 0) {
        Lists.throwOverflow();
      }
      JSONObject rowJson = (JSONObject) item;
      Object[] row = new Object[outputColumns.size()];
      int c = 0;
      for (ColumnSchema spec : outputColumns) {
        int cIndex = c++;
        String str = spec.name;
        // Three names are computed rather than read from JSON: _id is the 1-based row position
        // (the third row gets 3), stale is the shared flag and is_next marks nextIndex. The
        // continue statements skip to the next column, while break falls through to the JSON
        // lookup.
        switch (str.hashCode()) {
          case 94650:
            if (str.equals("_id")) {
              row[cIndex] = Long.valueOf((long) (r + 1));
              continue;
            }
            break;
          case 109757337:
            if (str.equals("stale")) {
              row[cIndex] = Long.valueOf(stale);
              continue;
            }
            break;
          case 2082070760:
            if (str.equals("is_next")) {
              row[cIndex] = Long.valueOf(r == nextIndex ? 1L : 0L);
              continue;
            }
            break;
        }
        Object raw = rowJson.opt(spec.name);
        ColumnType type = spec.type;
        Object value;
        // An absent key or JSON null becomes a SQL null whatever the column type.
        if (raw != null && !raw.equals(JSONObject.NULL)) {
          switch (type) {
            case INTEGER:
              // For INTEGER columns, numbers are truncated by longValue (2.9 gives 2) and booleans
              // give 1 or 0. Strings go through toLongOrNull, and any other value, such as a
              // nested object, gives null.
              if (raw instanceof Number) {
                value = ((Number) raw).longValue();
                break;
              }
              if (raw instanceof Boolean) {
                value = ((Boolean) raw).booleanValue() ? 1L : 0L;
                break;
              }
              if (raw instanceof String) {
                value = TextTrimmer.toLongOrNull((String) raw);
                break;
              }
              value = null;
              break;
            case REAL:
              // For REAL columns, numbers become doubles and strings are parsed only if
              // isValidDouble accepts them. Booleans and anything else give null.
              if (raw instanceof Number) {
                value = ((Number) raw).doubleValue();
                break;
              }
              if (raw instanceof String) {
                String text = (String) raw;
                try {
                  if (Numbers.isValidDouble(text)) {
                    value = Double.parseDouble(text);
                    break;
                  }
                } catch (NumberFormatException ignored) {}
              }
              value = null;
              break;
            case TEXT:
              // TEXT takes the text form of any value, so numbers and nested JSON are stored as
              // strings.
              value = raw.toString();
              break;
            default:
              // Reached only for a ColumnType constant with no case above; the whole query then
              // returns null.
              Errors.unexpectedBranch();
              return null;
          }
        } else {
          value = null;
        }
        row[cIndex] = value;
      }
      rows.add(row);
    }
    return rows;
  }
}
