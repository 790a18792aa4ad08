/*
 * Handles prayer alarm broadcasts and system events that can invalidate scheduled alarms. Boot,
 * package replacement, time or zone changes, exact-alarm permission changes and the app's own
 * REFRESH action fall straight through to rescheduling. A FIRE intent carries an alarm as JSON.
 * The receiver matches its id against the stored alarm plan, then either posts an adhkar reminder
 * itself or hands other kinds to AlarmDispatcher, and reschedules afterwards. A null or
 * unrecognised action returns without doing anything.
 */
package net.raltavel.mushaf.prayer;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.alwird.app.R;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdhanNotifications;
import unnamed.AlarmDispatcher;
import unnamed.AlarmEntries;
import unnamed.AlarmEntry;
import unnamed.AlarmPlan;
import unnamed.AlarmPlans;
import unnamed.Encodings;
import unnamed.FileText;
import unnamed.PrayerAlarmScheduler;
import unnamed.TextTrimmer;

public final class AdhanAlarmReceiver extends BroadcastReceiver {
    public AdhanAlarmReceiver() {}

    @Override
    public final void onReceive(Context context, Intent intent) {
        Context appContext;
        appContext = context.getApplicationContext();

        String action = intent.getAction();

        // A null action returns before rescheduling, just like an unrecognised one.
        if (action == null) {
            return;
        }
        switch (action) {
            case "android.intent.action.TIME_SET":
            case "android.intent.action.QUICKBOOT_POWERON":
            case "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED":
            case "android.intent.action.TIMEZONE_CHANGED":
            case "net.raltavel.mushaf.prayer.REFRESH":
            case "android.intent.action.BOOT_COMPLETED":
            case "android.intent.action.MY_PACKAGE_REPLACED":
                break;
            case "net.raltavel.mushaf.prayer.FIRE": {
                AlarmEntry alarmEntry;
                AlarmPlan alarmPlan;
                alarmEntry = null;
                // Only the id parsed from this extra is used, to find the entry in the stored
                // plan; the title, body and link come from the plan entry. A missing, blank or
                // malformed extra therefore only leads to rescheduling.
                String alarmJson = intent.getStringExtra("alarm");
                if (alarmJson != null) {
                    alarmEntry = null;
                    if (!TextTrimmer.isBlank(alarmJson)) {
                        try {
                            alarmEntry = AlarmEntries.parse(new JSONObject(alarmJson));

                        } catch (JSONException e) {
                            alarmEntry = null;
                        }
                    }
                }
                if (alarmEntry != null) {
                    long now = System.currentTimeMillis();
                    alarmPlan = AlarmPlan.EMPTY;
                    // A missing or unparseable plan file leaves the EMPTY plan, so no entry
                    // matches.
                    try {
                        File file = new File(appContext.getFilesDir(), "prayer/alarm_plan.json");
                        if (file.isFile()) {
                            String plainText = FileText.read(file, Encodings.DEFAULT);
                            alarmPlan = AlarmPlans.parse(plainText);
                        }
                    } catch (Exception err) {
                    }
                    AlarmEntry alarmEntry2 = alarmEntry;
                    Iterator entries = alarmPlan.entries.iterator();

                    AlarmEntry match = null;
                    while (entries.hasNext()) {
                        AlarmEntry candidate = (AlarmEntry) entries.next();
                        if (candidate.id == alarmEntry2.id) {
                            match = candidate;
                            break;
                        }
                    }

                    if (match != null) {
                        if (match.kind.equals("adhkar")) {
                            List channels = AdhanNotifications.legacyChannelIds;
                            // The alarm id doubles as the notification id, so a later alarm with
                            // the same id replaces the earlier notification.
                            int notificationId = match.id;
                            String title = match.title;
                            String body = match.body;
                            String route = match.link;
                            String target;
                            if (route != null && TextTrimmer.startsWith(route, "mushaf://", false)) {
                                target = route;
                            } else {
                                target = "mushaf://prayer";
                            }
                            // Channels are created before the builder refers to the
                            // adhkar_reminder_v1 channel id.
                            AdhanNotifications.createNotificationChannels(appContext);
                            Notification.Builder
                                    builder;
                            builder = AdhanNotifications.createBuilder(appContext, "adhkar_reminder_v1").setSmallIcon(R.drawable.ic_stat_prayer).setContentTitle(title).setContentText(body).setStyle(new Notification.BigTextStyle().bigText(body)).setCategory(Notification.CATEGORY_REMINDER).setVisibility(Notification.VISIBILITY_PUBLIC).setContentIntent(AdhanNotifications.createContentIntent(notificationId, appContext, target)).setAutoCancel(true);
                            int level = Build.VERSION.SDK_INT;
                            // Below Android O there are no notification channels, so priority and
                            // the default sound, vibration and lights are set on the builder
                            // instead.
                            if (level < Build.VERSION_CODES.O) {
                                builder.setPriority(Notification.PRIORITY_DEFAULT).setDefaults(Notification.DEFAULT_ALL);
                            }
                            Notification notification = builder.build();
                            AdhanNotifications.postNotification(appContext, notificationId, notification);
                        } else {
                            // Non-adhkar entries are dispatched with the plan's window bounds and
                            // the time captured before the plan file was read.
                            AlarmDispatcher.dispatch(appContext, match, alarmPlan.windowStart, alarmPlan.windowEnd, now, false);
                        }
                    }
                }
                break;
            }
            default:
                return;
        }
        // Runs after every recognised action, including a FIRE that found no matching entry, so
        // the schedule is rebuilt either way.
        PrayerAlarmScheduler.scheduleAll(appContext, 2);
    }
}
