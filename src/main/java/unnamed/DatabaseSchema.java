/*
 * Builds a fixed list of seven table schemas once, when the class is loaded. Each table starts as
 * an array of name-and-type pairs, and toColumnList turns that array into ColumnSchema objects.
 * Every table begins with an INTEGER _id column, and every table except hifz_surah has an INTEGER
 * stale column. Columns keep the order of their array, and tables keep the order passed to
 * Lists.ofArray. The two boolean arguments to TableSchema differ from table to table, so a copied
 * block needs its own values chosen.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseSchema {

    /**
     * Assigned once, at the end of the static block, from the seven schemas built there.
     */
    public static final List<TableSchema> tables;

    static {
        // Each array size must equal the number of slots filled. A slot left null makes
        // toColumnList throw NullPointerException when it reads keyValue.key, so adding a column
        // also means raising the size.
        KeyValue[] profileDefs = new KeyValue[9];
        // Only these three column types are used across all tables, and flag-like columns such as
        // stale, done and is_next are INTEGER.
        ColumnType integerType = ColumnType.INTEGER;
        ColumnType realType = ColumnType.REAL;
        ColumnType textType = ColumnType.TEXT;
        profileDefs[0] = new KeyValue("_id", integerType);
        profileDefs[1] = new KeyValue("id", textType);
        profileDefs[2] = new KeyValue("name", textType);
        profileDefs[3] = new KeyValue("riwaya", textType);
        profileDefs[4] = new KeyValue("kind", textType);
        profileDefs[5] = new KeyValue("generated_at", textType);
        profileDefs[6] = new KeyValue("day", textType);
        profileDefs[7] = new KeyValue("valid_until", textType);
        profileDefs[8] = new KeyValue("stale", integerType);
        ArrayList profileColumns = toColumnList(profileDefs);
        // profile passes false for both boolean arguments, as hifz_surah does.
        TableSchema profileSchema = new TableSchema("profile", false, profileColumns, false);

        // 27 slots, filled as indices 0 to 26.
        KeyValue[] wirdDefs = new KeyValue[27];
        wirdDefs[0] = new KeyValue("_id", integerType);
        wirdDefs[1] = new KeyValue("day", textType);
        wirdDefs[2] = new KeyValue("type", textType);
        wirdDefs[3] = new KeyValue("title_ar", textType);
        wirdDefs[4] = new KeyValue("plan_id", textType);
        wirdDefs[5] = new KeyValue("status", textType);
        wirdDefs[6] = new KeyValue("riwaya", textType);
        wirdDefs[7] = new KeyValue("unit", textType);
        // A range is stored as separate surah and ayah integers for each end, with a page range
        // kept alongside in from_page and to_page.
        wirdDefs[8] = new KeyValue("from_surah", integerType);
        wirdDefs[9] = new KeyValue("from_ayah", integerType);
        wirdDefs[10] = new KeyValue("to_surah", integerType);
        wirdDefs[11] = new KeyValue("to_ayah", integerType);
        wirdDefs[12] = new KeyValue("from_page", integerType);
        wirdDefs[13] = new KeyValue("to_page", integerType);
        wirdDefs[14] = new KeyValue("label_ar", textType);
        // Unit counts such as target_units, done_units and late_units are REAL, so they can hold
        // fractional values.
        wirdDefs[15] = new KeyValue("target_units", realType);
        wirdDefs[16] = new KeyValue("target_ar", textType);
        wirdDefs[17] = new KeyValue("done_units", realType);
        wirdDefs[18] = new KeyValue("done", integerType);
        wirdDefs[19] = new KeyValue("late_units", realType);
        wirdDefs[20] = new KeyValue("resume_surah", integerType);
        wirdDefs[21] = new KeyValue("resume_ayah", integerType);
        wirdDefs[22] = new KeyValue("plan_done_units", realType);
        wirdDefs[23] = new KeyValue("plan_total_units", realType);
        wirdDefs[24] = new KeyValue("plan_finished", integerType);
        wirdDefs[25] = new KeyValue("reminder_minute", integerType);
        wirdDefs[26] = new KeyValue("stale", integerType);
        ArrayList wirdColumns = toColumnList(wirdDefs);
        // wird_today is one of three tables built with true as the second argument; due_review and
        // adhkar_today are the other two.
        TableSchema wirdSchema = new TableSchema("wird_today", true, wirdColumns, false);

        // hifz_surah is the only table with neither a day nor a stale column, and it carries a
        // surah integer instead.
        KeyValue[] hifzDefs = new KeyValue[10];
        hifzDefs[0] = new KeyValue("_id", integerType);
        hifzDefs[1] = new KeyValue("surah", integerType);
        hifzDefs[2] = new KeyValue("name_ar", textType);
        hifzDefs[3] = new KeyValue("riwaya", textType);
        hifzDefs[4] = new KeyValue("ayahs_total", integerType);
        hifzDefs[5] = new KeyValue("ayahs_validated", integerType);
        hifzDefs[6] = new KeyValue("ayahs_claimed", integerType);
        hifzDefs[7] = new KeyValue("ayahs_review", integerType);
        hifzDefs[8] = new KeyValue("ayahs_memorized", integerType);
        hifzDefs[9] = new KeyValue("last_validated_at", textType);
        ArrayList hifzColumns = toColumnList(hifzDefs);
        TableSchema hifzSchema = new TableSchema("hifz_surah", false, hifzColumns, false);

        // due_review repeats the from/to surah, ayah and page columns of wird_today and adds the
        // rank and unit_index integers.
        KeyValue[] dueDefs = new KeyValue[21];
        dueDefs[0] = new KeyValue("_id", integerType);
        dueDefs[1] = new KeyValue("day", textType);
        dueDefs[2] = new KeyValue("rank", integerType);
        dueDefs[3] = new KeyValue("riwaya", textType);
        dueDefs[4] = new KeyValue("unit", textType);
        dueDefs[5] = new KeyValue("unit_index", integerType);
        dueDefs[6] = new KeyValue("label_ar", textType);
        dueDefs[7] = new KeyValue("from_surah", integerType);
        dueDefs[8] = new KeyValue("from_ayah", integerType);
        dueDefs[9] = new KeyValue("to_surah", integerType);
        dueDefs[10] = new KeyValue("to_ayah", integerType);
        dueDefs[11] = new KeyValue("from_page", integerType);
        dueDefs[12] = new KeyValue("to_page", integerType);
        dueDefs[13] = new KeyValue("due_since", textType);
        dueDefs[14] = new KeyValue("last_revised_at", textType);
        // priority and memorized_fraction are the REAL columns of this table.
        dueDefs[15] = new KeyValue("priority", realType);
        dueDefs[16] = new KeyValue("grade", textType);
        dueDefs[17] = new KeyValue("needs_review", integerType);
        dueDefs[18] = new KeyValue("memorized_fraction", realType);
        dueDefs[19] = new KeyValue("due_count", integerType);
        dueDefs[20] = new KeyValue("stale", integerType);
        ArrayList dueColumns = toColumnList(dueDefs);
        TableSchema dueSchema = new TableSchema("due_review", true, dueColumns, false);

        // In prayer_times, stale comes before alert and alerts_enabled, so it is not the last
        // column here.
        KeyValue[] prayerDefs = new KeyValue[11];
        prayerDefs[0] = new KeyValue("_id", integerType);
        prayerDefs[1] = new KeyValue("day", textType);
        prayerDefs[2] = new KeyValue("name", textType);
        prayerDefs[3] = new KeyValue("time_local", textType);
        // Each time is kept twice, as TEXT in time_local and as an INTEGER in epoch_ms.
        prayerDefs[4] = new KeyValue("epoch_ms", integerType);
        prayerDefs[5] = new KeyValue("method", textType);
        prayerDefs[6] = new KeyValue("place", textType);
        prayerDefs[7] = new KeyValue("is_next", integerType);
        prayerDefs[8] = new KeyValue("stale", integerType);
        prayerDefs[9] = new KeyValue("alert", textType);
        prayerDefs[10] = new KeyValue("alerts_enabled", integerType);
        ArrayList prayerColumns = toColumnList(prayerDefs);
        // prayer_times and hijri are the only tables built with true as the fourth argument.
        TableSchema prayerSchema = new TableSchema("prayer_times", false, prayerColumns, true);

        // The date is split into year, month and day_of_month integers, next to the TEXT day
        // column.
        KeyValue[] hijriDefs = new KeyValue[8];
        hijriDefs[0] = new KeyValue("_id", integerType);
        hijriDefs[1] = new KeyValue("day", textType);
        hijriDefs[2] = new KeyValue("year", integerType);
        hijriDefs[3] = new KeyValue("month", integerType);
        hijriDefs[4] = new KeyValue("day_of_month", integerType);
        hijriDefs[5] = new KeyValue("month_name_ar", textType);
        hijriDefs[6] = new KeyValue("adjusted", integerType);
        hijriDefs[7] = new KeyValue("stale", integerType);
        ArrayList hijriColumns = toColumnList(hijriDefs);
        TableSchema hijriSchema = new TableSchema("hijri", false, hijriColumns, true);

        // adhkar_today also places stale before its last column, adhkar_open.
        KeyValue[] adhkarDefs = new KeyValue[7];
        adhkarDefs[0] = new KeyValue("_id", integerType);
        adhkarDefs[1] = new KeyValue("day", textType);
        adhkarDefs[2] = new KeyValue("morning_done", integerType);
        adhkarDefs[3] = new KeyValue("evening_done", integerType);
        adhkarDefs[4] = new KeyValue("tasbih_total", integerType);
        adhkarDefs[5] = new KeyValue("stale", integerType);
        adhkarDefs[6] = new KeyValue("adhkar_open", integerType);
        ArrayList adhkarColumns = toColumnList(adhkarDefs);
        TableSchema adhkarSchema = new TableSchema("adhkar_today", true, adhkarColumns, false);

        // The array order sets the list order, with profile first and adhkar_today last.
        tables = Lists
                .ofArray(new TableSchema[] {profileSchema, wirdSchema, hifzSchema, dueSchema, prayerSchema, hijriSchema,
                        adhkarSchema});
    }

    /**
     * Being varargs, it accepts the prebuilt arrays above, and an empty call returns an empty
     * list. The raw ArrayList is sized up front and holds ColumnSchema objects in input order.
     */
    public static ArrayList toColumnList(KeyValue... keyValues) {
        ArrayList columns = new ArrayList(keyValues.length);
        for (KeyValue keyValue : keyValues) {
            // key must be a String and value a ColumnType, or these casts throw
            // ClassCastException.
            columns.add(new ColumnSchema((String) keyValue.key, (ColumnType) keyValue.value));
        }
        return columns;
    }
}
