/*
 * Persists events awaiting upload in SQLite across four tables made on first open: contexts,
 * events tied to a context, per-event metadata, and dropped counts per log source. recordLoss adds
 * to dropped counts with an upsert. loadEvents finds the context row that matches backend,
 * priority and extras, then reads that context's oldest events. toIdList turns loaded events back
 * into an SQL id list. Each method here that touches the database uses the writable handle from
 * database() or a database passed in.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;

/**
 * SQLite store of transport events waiting for upload, their contexts and metadata, and the
 * counts of dropped events per log source.
 */
public final class EventStore extends SQLiteOpenHelper {
    public final StoreConfig config;

    public EventStore(Context context, String name, StoreConfig config) {
        // Schema version 1 with the default cursor factory.
        super(context, name, null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, payload BLOB)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        // The composite primary key gives one row per log source and reason pair; the upsert in
        // recordLoss relies on it to detect the conflict.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase database() {
        return getWritableDatabase();
    }

    /** The ids of the given PersistedEvents as an SQL list, e.g. "(3,7,9)". */
    public static String toIdList(Iterable events) {
        StringBuilder list = new StringBuilder("(");
        for (Object event : events) {
            // A length above 1 means an id already follows "(", so commas go only between ids; an
            // empty iterable gives "()". Each element must be a PersistedEvent or the cast throws
            // ClassCastException.
            if (list.length() > 1) {
                list.append(',');
            }
            list.append(((PersistedEvent) event).id);
        }
        return list.append(')').toString();
    }

    /** Adds count to the number of events of logSource dropped for reason. */
    public void recordLoss(long count, LossReason reason, String logSource) {
        // On a conflict the new count is added to the stored one: recording 3 and then 2 for the
        // same source and reason leaves 5. The reason is stored by its ordinal, so reordering
        // LossReason changes what stored rows mean.
        database().execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)"
                + " ON CONFLICT (log_source, reason) DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[]{logSource, reason.ordinal(), count});
    }

    /** Loads at most max events stored for the given context, oldest first, without metadata. */
    public ArrayList loadEvents(SQLiteDatabase db, TransportContext context, int max) {
        ArrayList events = new ArrayList();
        // Priority is matched by its PriorityMapping value, passed as a string because rawQuery
        // binds only string arguments.
        String priority = String.valueOf(PriorityMapping.toValue(context.priority));
        // A null extras needs IS NULL, since "= ?" never matches NULL. Otherwise extras is
        // compared in its Base64 form with flags 0, so the stored column must use the same
        // encoding.
        Cursor contexts = context.extras == null
                ? db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras IS NULL", new String[]{context.backendName, priority})
                : db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras = ?", new String[]{context.backendName, priority, Base64.encodeToString(context.extras, 0)});
        try {
            // No matching context means no events; the empty list is returned, and the finally
            // still closes the cursor.
            if (!contexts.moveToNext()) {
                return events;
            }
            // Only the first matching context row is used. ORDER BY _id returns oldest first, and
            // LIMIT caps the result at max rows.
            Cursor cursor = db.rawQuery("SELECT _id, transport_name, payload FROM events WHERE context_id = ? ORDER BY _id LIMIT ?",
                    new String[]{String.valueOf(contexts.getLong(0)), String.valueOf(max)});
            try {
                while (cursor.moveToNext()) {
                    // Metadata is not read here; each record gets an empty map.
                    EventRecord record = new EventRecord(cursor.getString(1), cursor.getBlob(2), Collections.emptyMap());
                    events.add(new PersistedEvent(cursor.getLong(0), context, record));
                }
            } finally {
                cursor.close();
            }
        } finally {
            contexts.close();
        }
        return events;
    }
}
