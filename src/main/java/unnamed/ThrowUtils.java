/*
 * Serves two roles. Instances pick behavior by kind, acting either as a store function over a
 * database or cursor, or as a component creator that returns one of three transport factories.
 * Kind 6 of transform lists the transport contexts that have events, and any other kind reports
 * whether a cursor has rows. In create, kinds 17 and 18 pick the qualified and plain factories and
 * any other kind the legacy one. The static helpers each build a message and throw, never
 * returning normally.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.WindowInsets;

import com.google.firebase.datatransport.TransportRegistrar;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public final class ThrowUtils implements StoreFunction, ComponentCreator {

    /**
     * Selects the branch in both transform and create, so one value drives both.
     */
    public final int kind;

    @Override
    public Object transform(Object input) {
        switch (this.kind) {
            case 6 -> {
                // Kind 6 selects each distinct transport context that at least one event
                // references.
                Cursor cursor = ((SQLiteDatabase) input).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                ArrayList contexts;

                try {
                    contexts = new ArrayList();

                    while (cursor.moveToNext()) {
                        ContextBuilder builder = TransportContext.builder();
                        builder.setBackendName(cursor.getString(1));
                        // Priority is mapped from its stored int. Extras are stored as Base64 text
                        // and decoded back to bytes, while a null column stays null.
                        builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
                        String extras = cursor.getString(3);
                        builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
                        contexts.add(builder.build());
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading a row throws.
                    cursor.close();
                }

                return contexts;
            }
            // Any other kind treats input as a Cursor and answers a Boolean that is true when it
            // holds at least one row.
            default -> {
                boolean hasRows = false;
                if (((Cursor) input).getCount() > 0) {
                    hasRows = true;
                }
                return hasRows;
            }
        }
    }

    public ThrowUtils(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create(ComponentSource source) {
        RecordBuilder builder = (RecordBuilder) source;
        switch (this.kind) {
            case 17 -> {
                return TransportRegistrar.qualifiedTransportFactory(builder);
            }
            case 18 -> {
                return TransportRegistrar.transportFactory(builder);
            }
            default -> {
                return TransportRegistrar.legacyTransportFactory(builder);
            }
        }
    }

    /**
     * This helper and those below always throw; the void return lets callers use them as plain
     * statements.
     */
    public static void throwNullPointer(String msg) {
        throw new NullPointerException(msg);
    }

    /**
     * suffix is appended with no separator, so it must bring its own spacing. For example, 5 and " is
     * too large" give "Integer value 5 is too large".
     */
    public static void throwIntegerValue(long value, Object suffix) throws ValueException {
        throw new ValueException("Integer value " + value + suffix);
    }

    public static void throwIllegalArgument(Object s) {
        throw new IllegalArgumentException(s.toString());
    }

    /**
     * The message is msg and o joined with no separator, and the Object cast selects the
     * AssertionError(Object) constructor.
     */
    public static void throwAssertion(String msg, Object o) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append(o);
        throw new AssertionError((Object) sb.toString());
    }

    /**
     * Joins all three parts with no separators before throwing DetailedException.
     */
    public static void throwWithDetails(String msg, Object o, Object suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append(o);
        sb.append(suffix);
        throw new DetailedException(sb.toString());
    }

    public static void throwRuntime(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwWrapped(String msg, Throwable cause) {
        throw new RuntimeException(msg, cause);
    }

    public static void throwFileNotFound(String msg, Object o) throws FileNotFoundException {
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append(o);
        throw new FileNotFoundException(sb.toString());
    }

    public static void throwIllegalArgumentWith(String msg, Object o) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append(o);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwChecked(String msg) throws CheckedFailure {
        throw new CheckedFailure(msg);
    }

    public static void throwIllegalState(String msg, Object o) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append(o);
        throw new IllegalStateException(sb.toString());
    }

    // Throws a checked exception without declaring it.
    public static void throwUnchecked(String kind) {
        try {
            throw new Exception(kind);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to the type parameter is erased at run time, so nothing is checked and the original
     * exception propagates as if unchecked. The RuntimeException return type lets callers write
     * throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Returns the platform's shared insets instance that is already consumed.
     */
    public static WindowInsets consumedInsets() {
        return WindowInsets.CONSUMED;
    }

    /**
     * Always uses kind 21, which takes the default branches: transform reports whether a cursor
     * has rows, and create returns the legacy factory.
     */
    public ThrowUtils(ProviderConfig delegate) {
        this.kind = 21;
    }
}
