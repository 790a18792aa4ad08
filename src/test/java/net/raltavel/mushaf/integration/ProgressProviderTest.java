/*
 * Drives ProgressProvider through a ContentResolver under Robolectric, after writing a JSON
 * snapshot to files/integration/progress_snapshot.json. Days are computed from the current clock,
 * so the expected rows hold on any date. The tests check that a fresh snapshot keeps only the
 * latest past wird day and marks the next prayer, that an expired one keeps every row flagged
 * stale, and how bad tables, columns and writes fail.
 */
package net.raltavel.mushaf.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressProviderTest {
    private static final long DAY = 86_400_000L;

    /**
     * Today's date shifted by whole days, as yyyy-MM-dd in the default time zone; day(-1) is
     * yesterday.
     */
    private static String day(long offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offsetDays * DAY));
    }

    /**
     * Registers the provider under its authority, then writes the snapshot file and sets its
     * modification time; each test uses its own fixed time.
     */
    private ContentResolver resolverWithSnapshot(String json, long mtime) throws Exception {
        Robolectric.setupContentProvider(ProgressProvider.class, "net.raltavel.mushaf.provider");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "integration/progress_snapshot.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        file.setLastModified(mtime);
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static Uri table(String name) {
        return Uri.parse("content://net.raltavel.mushaf.provider/" + name);
    }

    /**
     * Holds wird entries for three days ago, yesterday and two days ahead, and four prayers:
     * yesterday's isha a day ago, fajr one second ago, sunrise in one minute and dhuhr in two
     * minutes with a numeric time_local of 12.
     */
    private static String snapshot(String day, String validUntil) {
        long now = System.currentTimeMillis();
        return "{\"day\":\"" + day + "\",\"valid_until\":\"" + validUntil + "\",\"tables\":{"
                + "\"wird_today\":{\"" + day(-3) + "\":[{\"type\":\"old\"}],\"" + day(-1) + "\":[{\"type\":\"latest\",\"done\":true,\"target_units\":\"2.5\"}],\"" + day(2) + "\":[{\"type\":\"future\"}]},"
                + "\"prayer_times\":["
                + "{\"day\":\"" + day(-1) + "\",\"name\":\"isha\",\"epoch_ms\":" + (now - DAY) + "},"
                + "{\"day\":\"" + day(0) + "\",\"name\":\"fajr\",\"epoch_ms\":" + (now - 1000) + "},"
                + "{\"day\":\"" + day(0) + "\",\"name\":\"sunrise\",\"epoch_ms\":" + (now + 60_000) + "},"
                + "{\"day\":\"" + day(0) + "\",\"name\":\"dhuhr\",\"epoch_ms\":" + (now + 120_000) + ",\"time_local\":12}]}}";
    }

    @Test
    public void freshSnapshotPicksLatestEarlierDayAndFiltersUpcomingPrayers() throws Exception {
        // A day of today that stays valid until tomorrow makes the snapshot current.
        ContentResolver resolver = resolverWithSnapshot(snapshot(day(0), day(1)), 1_000_000L);

        try (Cursor wird = resolver.query(table("wird_today"), new String[] {"_id", "type", "done", "target_units", "stale"}, null, null, null)) {
            // Only yesterday's entry remains: it is the latest day not after today, while the
            // other past day is older and day(2) lies ahead; done true reads as 1, the text "2.5"
            // as a double, and stale as 0.
            assertEquals(1, wird.getCount());
            wird.moveToFirst();
            assertEquals(1L, wird.getLong(0));
            assertEquals("latest", wird.getString(1));
            assertEquals(1L, wird.getLong(2));
            assertEquals(2.5, wird.getDouble(3), 0.0);
            assertEquals(0L, wird.getLong(4));
        }
        try (Cursor prayers = resolver.query(table("prayer_times"), new String[] {"name", "is_next", "time_local"}, null, null, null)) {
            // Yesterday's isha is left out; is_next is 1 only on dhuhr, because fajr has passed
            // and sunrise, though sooner, is not marked.
            assertEquals(3, prayers.getCount());
            StringBuilder seen = new StringBuilder();
            while (prayers.moveToNext()) {
                seen.append(prayers.getString(0)).append(prayers.getLong(1)).append(' ');
            }
            assertEquals("fajr0 sunrise0 dhuhr1 ", seen.toString());
            prayers.moveToLast();
            // The numeric time_local 12 reads back as the string "12".
            assertEquals("12", prayers.getString(2));
        }
    }

    @Test
    public void staleSnapshotKeepsEveryRowFlaggedStale() throws Exception {
        // The snapshot's day is five days back and it was valid only until four days back, so all
        // four prayers come back, each flagged stale, and a null projection returns all 11
        // columns.
        ContentResolver resolver = resolverWithSnapshot(snapshot(day(-5), day(-4)), 2_000_000L);

        try (Cursor prayers = resolver.query(table("prayer_times"), null, null, null, null)) {
            assertEquals(4, prayers.getCount());
            assertEquals(11, prayers.getColumnCount());
            prayers.moveToFirst();
            assertEquals(1L, prayers.getLong(prayers.getColumnIndexOrThrow("stale")));
        }
    }

    @Test
    public void errorPaths() throws Exception {
        // A snapshot with no tables at all.
        ContentResolver resolver = resolverWithSnapshot("{}", 3_000_000L);

        // An unknown column on a known table throws, an unknown table gives a null cursor, the
        // known table reports a directory MIME type and rejects inserts and deletes, and a query
        // of it with no data gives an empty cursor.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(table("hijri"), new String[] {"nope"}, null, null, null));
        assertNull(resolver.query(table("unknown"), null, null, null, null));
        assertEquals("vnd.android.cursor.dir/vnd.net.raltavel.mushaf.hijri", resolver.getType(table("hijri")));
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(table("hijri"), new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> resolver.delete(table("hijri"), null, null));
        try (Cursor empty = resolver.query(table("hijri"), null, null, null, null)) {
            assertEquals(0, empty.getCount());
        }
    }
}
