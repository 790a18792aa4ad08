/*
 * Keeps the system's alarms in step with a prayer alarm plan stored as JSON in app files.
 * writePlan saves that file; scheduleAll reads it, arms the entries due in the next 48 hours,
 * cancels alarms it armed before that are now absent, and records the armed IDs in shared
 * preferences for its next run. buildAlarmIntent supplies the broadcast intent both for arming
 * and, without an entry, for finding alarms to cancel. scheduleAll also keeps a 12-hour refresh
 * broadcast alive while the plan has entries and can warn once per plan version that the plan is
 * running out.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import net.raltavel.mushaf.prayer.AdhanAlarmReceiver;

import org.alwird.app.R;
import org.json.JSONException;
import org.json.JSONObject;

public final class PrayerAlarmScheduler {
    /**
     * String set of the request codes armed by the last scheduleAll run, stored as decimal
     * strings.
     */
    private static final String KEY_SCHEDULED_IDS = "scheduled_ids";
    /**
     * Plan version for which the renewal warning was last posted, so it appears once per version.
     */
    private static final String KEY_RENEW_NOTIFIED_FOR = "renew_notified_for";

    public static void scheduleAll(Context context, int flags) {
        long now = System.currentTimeMillis();
        // Setting bit 4 of flags (e.g. flags = 4) skips the renewal warning; no other bit is read.
        boolean notifyRenewIfStale = (flags & 4) == 0;

        AlarmManager am = context.getSystemService(AlarmManager.class);
        // Without an alarm service nothing is cancelled, armed or recorded.
        if (am == null) return;

        AlarmPlan plan;
        try {
            File planFile = new File(context.getFilesDir(), "prayer/alarm_plan.json");
            if (planFile.isFile()) {
                plan = AlarmPlans.parse(FileText.read(planFile, Encodings.DEFAULT));
            } else {
                plan = AlarmPlan.EMPTY;
            }
        } catch (Exception e) {
            // A missing file, or one that cannot be read or parsed, becomes the empty plan, so
            // this run cancels every previously armed alarm and the refresh broadcast.
            plan = AlarmPlan.EMPTY;
        }

        java.util.List<AlarmEntry> entries = plan.entries;
        java.util.List<AlarmEntry> upcoming = new ArrayList<>();
        for (AlarmEntry entry : entries) {
            long at = entry.atMillis;
            // Only alarms within the next 48 hours are scheduled.
            if (at > now && at <= now + 172800000L) {
                // The window excludes now itself and includes its far end, so an entry due exactly
                // now is skipped.
                upcoming.add(entry);
            }
        }
        final java.util.Comparator<AlarmEntry> orderByTime =
                (a, b) -> Long.compare(a.atMillis, b.atMillis);
        // Entries are armed earliest first.
        java.util.List<AlarmEntry> fire = CollectionsUtil.sortedWith(upcoming, orderByTime);

        // Cancel anything we previously scheduled that is no longer in the plan.
        SharedPreferences prefs = context.getSharedPreferences("prayer_alarms", Context.MODE_PRIVATE);
        // IDs from the previous run; a missing key reads as the empty set.
        java.util.Set<String> prevIds = prefs.getStringSet(KEY_SCHEDULED_IDS, Constants.EMPTY_SET);
        java.util.List<Integer> prev = new ArrayList<>();
        for (String idStr : prevIds) {
            RadixChecks.checkRadix(10);
            // Parse as a base-10 int, yielding null on malformed or overflowing input.
            Integer id = null;
            int length = idStr.length();
            if (length != 0) {
                char first = idStr.charAt(0);
                // limit is the most negative value the negated result may reach:
                // -Integer.MAX_VALUE for unsigned or '+' input, Integer.MIN_VALUE after a '-'.
                int limit = -Integer.MAX_VALUE;
                boolean negative = false;
                int start = 0;
                boolean valid = true;
                if (first < '0') {
                    // A lone sign, or any other single leading character below '0', is rejected;
                    // longer strings starting with a character below '0' other than a sign are
                    // rejected too.
                    if (length == 1) {
                        valid = false;
                    } else if (first == '+') {
                        start = 1;
                    } else if (first == '-') {
                        negative = true;
                        limit = Integer.MIN_VALUE;
                        start = 1;
                    } else {
                        valid = false;
                    }
                }
                if (valid) {
                    // Digits are accumulated negatively so that Integer.MIN_VALUE fits.
                    final int limitForMaxRadix = -59652323;
                    int limitBeforeMul = limitForMaxRadix;
                    int result = 0;
                    int index = start;
                    while (index < length) {
                        int digit = Character.digit((int) idStr.charAt(index), 10);
                        // A non-digit stops the loop early, leaving index short of length and the
                        // ID null.
                        if (digit < 0) break;
                        // Cheap pre-check: only once result passes the coarse bound is the exact
                        // bound limit / 10 computed, and falling below it means the next multiply
                        // would overflow.
                        if (result < limitBeforeMul) {
                            if (limitBeforeMul != limitForMaxRadix) break;
                            limitBeforeMul = limit / 10;
                            if (result < limitBeforeMul) break;
                        }
                        result *= 10;
                        // Example "2147483648": after nine digits result is -214748364, equal to
                        // limit / 10; multiplying gives -2147483640, below limit + 8 =
                        // -2147483639, so parsing stops and the ID is dropped.
                        if (result < limit + digit) break;
                        result -= digit;
                        index++;
                    }
                    // Only a string consumed to its end yields an ID; e.g. "123" builds -123 and
                    // returns 123.
                    if (index >= length) id = negative ? result : -result;
                }
            }
            // Malformed stored entries are skipped.
            if (id != null) prev.add(id);
        }
        java.util.List<Integer> currentIds = new ArrayList<>(Sizes.sizeOrDefault(fire, 10));
        for (AlarmEntry e : fire) {
            currentIds.add(e.id);
        }
        java.util.Set<Integer> currentSet = CollectionsUtil.toSet(currentIds);
        java.util.List<Integer> stale = new ArrayList<>();
        int prevCount = prev.size();
        for (int i = 0; i < prevCount; ++i) {
            Integer id = prev.get(i);
            // Stale means armed last run but absent from this run's window, such as entries that
            // have passed or were removed from the plan.
            if (!currentSet.contains(id)) stale.add(id);
        }
        // Strings like "7" and "07" parse to the same ID, so duplicates are removed before
        // cancelling.
        for (int id : CollectionsUtil.distinct(stale)) {
            // The lookup intent carries no alarm extra yet still matches the armed one, because
            // intent matching ignores extras; FLAG_NO_CREATE returns null instead of creating one
            // when nothing is armed.
            PendingIntent pi = PendingIntent.getBroadcast(context, id,
                    buildAlarmIntent(context, null),
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pi != null) {
                // Both the alarm and the PendingIntent are cancelled, so a later FLAG_NO_CREATE
                // lookup for this ID finds nothing.
                am.cancel(pi);
                pi.cancel();
            }
        }

        // Schedule the upcoming window.
        boolean exact = canScheduleExactAlarms(context);
        for (AlarmEntry e : fire) {
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // ID, so a changed entry's JSON reaches the receiver.
            PendingIntent pi = PendingIntent.getBroadcast(context, e.id,
                    buildAlarmIntent(context, e),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (exact) {
                try {
                    java.util.List<String> ids0 = AdhanNotifications.legacyChannelIds;
                    String source = e.link;
                    String link0;
                    // The tap target is the entry's link only when it starts with the prefix
                    // checked here; otherwise the fixed prayer link is used.
                    if (source != null && TextTrimmer.startsWith(source, "mushaf://", false)) {
                        link0 = source;
                    } else {
                        link0 = null;
                    }
                    if (link0 == null) link0 = "mushaf://prayer";
                    PendingIntent show = AdhanNotifications.createContentIntent(e.id, context, link0);
                    // An alarm-clock alarm fires at the exact time and carries show as the intent
                    // for viewing it; continue then skips the inexact fallback for this entry.
                    am.setAlarmClock(new AlarmManager.AlarmClockInfo(e.atMillis, show), pi);
                    continue;
                } catch (SecurityException ignored) {
                    // Exact alarms were refused; fall back to an inexact one below.
                }
            }
            // Reached when exact alarms are not allowed or were refused; the system may deliver
            // this alarm later than atMillis, though it may fire in idle mode.
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, e.atMillis, pi);
        }

        java.util.List<String> current = new ArrayList<>(Sizes.sizeOrDefault(fire, 10));
        for (AlarmEntry e : fire) {
            current.add(String.valueOf(e.id));
        }
        // Saved only after arming, so the next run's stale check compares against exactly this
        // window's IDs.
        prefs.edit().putStringSet(KEY_SCHEDULED_IDS, CollectionsUtil.toSet(current)).apply();

        // Refresh alarm every 12 hours; cancelled while the plan has no entries.
        PendingIntent renew = PendingIntent.getBroadcast(context, 7100000,
                new Intent(context, AdhanAlarmReceiver.class).setAction("net.raltavel.mushaf.prayer.REFRESH"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // This tests the whole plan, not the 48-hour window, so the refresh keeps running while
        // later entries remain.
        if (entries.isEmpty()) {
            am.cancel(renew);
        } else {
            // Each run moves the refresh to 12 hours after now, replacing the earlier one with the
            // same request code and intent.
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, now + 43200000L, renew);
        }

        if (notifyRenewIfStale) {
            final long planVersion = plan.version;
            java.util.Iterator<AlarmEntry> iterator1 = entries.iterator();
            // Largest atMillis over all plan entries, not just the window; stays null for an empty
            // plan, which skips the warning.
            Long maxAt = null;
            if (iterator1.hasNext()) {
                Long maxAt2 = iterator1.next().atMillis;
                while (iterator1.hasNext()) {
                    Long at = iterator1.next().atMillis;
                    if (((Comparable<Long>) maxAt2).compareTo(at) < 0) maxAt2 = at;
                }
                maxAt = maxAt2;
            }
            // Warn once per plan when its last alarm is at most 3 days away.
            if (maxAt != null && (maxAt - now) <= 259200000L) {
                // The check also passes when every entry is already past, since maxAt - now is
                // then negative. The version is saved before posting, so a failure while posting
                // is not retried for this plan.
                boolean sentNotification = prefs.getLong(KEY_RENEW_NOTIFIED_FOR, 0L) == planVersion;
                // Returning here only skips posting, as this is the final step of the method.
                if (sentNotification) return;
                prefs.edit().putLong(KEY_RENEW_NOTIFIED_FOR, planVersion).apply();
                AdhanNotifications.createNotificationChannels(context);
                Notification.Builder renew0 =
                        AdhanNotifications.createBuilder(context, "prayer_info_v1")
                                .setSmallIcon(R.drawable.ic_stat_prayer)
                                .setContentTitle("\u0627\u0641\u062a\u062d \u0648\u0650\u0631\u062f \u0644\u062a\u062c\u062f\u064a\u062f \u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0623\u0630\u0627\u0646")
                                .setContentText("\u0644\u0645 \u064a\u064f\u0641\u062a\u062d \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0646\u0630 \u0645\u062f\u0629: "
                                        + "\u062a\u0646\u062a\u0647\u064a \u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0623\u0630\u0627\u0646 \u0627\u0644\u0645\u0628\u0631\u0645\u062c\u0629 \u0628\u0639\u062f \u0623\u064a\u0627\u0645 \u0642\u0644\u064a\u0644\u0629.")
                                .setStyle(new Notification.BigTextStyle().bigText("\u0644\u0645 \u064a\u064f\u0641\u062a\u062d \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0646\u0630 \u0645\u062f\u0629: "
                                        + "\u062a\u0646\u062a\u0647\u064a \u0645\u0648\u0627\u0642\u064a\u062a \u0627\u0644\u0623\u0630\u0627\u0646 \u0627\u0644\u0645\u0628\u0631\u0645\u062c\u0629 \u0628\u0639\u062f \u0623\u064a\u0627\u0645 \u0642\u0644\u064a\u0644\u0629."))
                                .setContentIntent(AdhanNotifications.createContentIntent(
                                        7100002, context, "mushaf://prayer"))
                                .setAutoCancel(true);
                // Posted under a fixed notification ID, so a later warning replaces an earlier
                // one.
                AdhanNotifications.postNotification(context, 7100002, renew0.build());
            }
        }
    }

    public static boolean canScheduleExactAlarms(Context context) {
        // Below API 31 exact alarms need no special access, so this returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        AlarmManager am = context.getSystemService(AlarmManager.class);
        // A missing alarm service counts as no access.
        return am != null && am.canScheduleExactAlarms();
    }

    /** Builds the broadcast intent that fires an alarm; a given entry travels
     * along as a JSON string extra. */
    public static Intent buildAlarmIntent(Context context, AlarmEntry entry) {
        // Action and receiver class identify the alarm; the request code given to getBroadcast
        // tells entries apart.
        Intent intent = new Intent(context, AdhanAlarmReceiver.class).setAction("net.raltavel.mushaf.prayer.FIRE");
        if (entry != null) {
            JSONObject json;
            try {
                json = new JSONObject()
                        .put("id", entry.id)
                        .put("at", entry.atMillis)
                        .put("key", entry.key)
                        .put("kind", entry.kind)
                        .put("prayer", entry.prayer)
                        .put("alert", entry.alert)
                        .put("title", entry.title)
                        .put("body", entry.body);
                // sound and link are added only when non-null; max_ms is written with no check.
                if (entry.sound != null) json.put("sound", entry.sound);
                json.put("max_ms", entry.maxMs);
                if (entry.link != null) json.put("link", entry.link);
            } catch (JSONException e) {
                // JSONException is checked; it is rethrown unchanged, and the throw keyword lets
                // the compiler treat json as assigned below.
                throw rethrowUnchecked(e);
            }
            // The receiver gets the whole entry as the "alarm" string extra.
            intent.putExtra("alarm", json.toString());
        }
        return intent;
    }

    /**
     * Persists the plan JSON to its on-disk path.
     *
     * <p>Written to a temp file and renamed so that a crash mid-write does not
     * leave a partial plan behind.</p>
     */
    public static void writePlan(Context context, String json) throws IOException {
        // The same path scheduleAll reads, relative to the app's files directory.
        final java.io.File canonical = new java.io.File(context.getFilesDir(), "prayer/alarm_plan.json");
        final java.io.File parent = canonical.getParentFile();
        // Creates the plan directory on first write.
        if (parent != null) parent.mkdirs();
        java.io.File tmp = new java.io.File(canonical.getPath() + ".tmp");
        Charset charset = Encodings.DEFAULT;
        // A write failure throws before any rename, leaving the existing plan file untouched; the
        // stream is closed either way.
        try (FileOutputStream fos = new FileOutputStream(tmp)) {
            FileText.writeText(fos, json, charset);
        }
        // If the direct rename fails, the old plan is deleted and the rename tried once more.
        if (!tmp.renameTo(canonical)) {
            canonical.delete();
            tmp.renameTo(canonical);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception escapes
        // unwrapped; the method never returns normally.
        throw (T) thrown;
    }
}
