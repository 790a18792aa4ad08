/*
 * Answers method-channel calls, choosing a command set from the mode fixed at construction: mode 0
 * serves prayer-alarm commands (test playback, status, settings screens, stop, plan upload, alarm
 * volume), and every other mode serves install commands. Each call reads its arguments from the
 * ParameterMap, does its work and answers through the result cast to InstallCallback with success,
 * error or notImplemented. In the prayer set every exception is caught and reported as a "prayer"
 * error; the install set has no such catch. Settings screens are opened through helpers that try a
 * specific intent and fall back to the app details screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;

import net.raltavel.mushaf.MainActivity;
import net.raltavel.mushaf.prayer.AdhanService;

/** Handles platform channel calls for prayer alarms (mode 0) and for app installation. */
public final class NativeCallHandler implements MethodCallHandler {
  public final int mode;
  public final Context context;
  public final ActivityHolder owner;

  /**
   * The mode never changes after construction, so one instance always serves the same command set.
   */
  public NativeCallHandler(Context context, ActivityHolder owner, int mode) {
    this.mode = mode;
    this.context = context;
    this.owner = owner;
  }

  @Override
  public final void onMethodCall(ParameterMap call, CallResult result) {
    // Only mode 0 selects the prayer commands; any other int, for example 1 or -5, falls to the
    // install commands.
    switch (mode) {
      case 0:
        {
          Context context = this.context;
          ActivityHolder owner = this.owner;
          try {
            switch (call.method) {
              case "testAdhan":
                {
                  // A missing sound becomes the empty string here and is turned into null further
                  // down, so an empty string and an absent argument behave the same.
                  String sound = (String) call.argument("sound");
                  if (sound == null) {
                    sound = "";
                  }
                  Integer maxMsArg = (Integer) call.argument("max_ms");
                  // A missing max_ms becomes 0.
                  int maxMs = maxMsArg != null ? maxMsArg.intValue() : 0;
                  String titleArg = (String) call.argument("title");
                  // When no title argument is sent, a fixed default title is used.
                  String title =
                      titleArg == null
                          ? "\u062a\u062c\u0631\u0628\u0629 \u0627\u0644\u0623\u0630\u0627\u0646"
                          : titleArg;
                  AlarmPlan plan;
                  try {
                    // The plan is read from prayer/alarm_plan.json under the app's files
                    // directory; if that path is not a regular file, or reading or parsing throws,
                    // the empty plan is used, so the test still runs.
                    File file = new File(context.getFilesDir(), "prayer/alarm_plan.json");
                    if (file.isFile()) {
                      plan = AlarmPlans.parse(FileText.read(file, Encodings.DEFAULT));
                    } else {
                      plan = AlarmPlan.EMPTY;
                    }
                  } catch (Exception e) {
                    // An unreadable plan falls back to the empty one.
                    plan = AlarmPlan.EMPTY;
                  }
                  // The same timestamp is used as the entry's time and as the dispatch's current
                  // time, so the test entry counts as due at once.
                  long now = System.currentTimeMillis();
                  String soundOrNull = sound.length() == 0 ? null : sound;
                  // The dispatch answers with an enum constant, and its name() string is what the
                  // caller receives; the window bounds come from the loaded plan, or from the
                  // empty plan.
                  String outcome =
                      AlarmDispatcher.dispatch(
                              context,
                              new AlarmEntry(
                                  7100001,
                                  now,
                                  "test",
                                  "adhan",
                                  "",
                                  "adhan",
                                  title,
                                  "\u0627\u0636\u063a\u0637 \u00ab\u0625\u064a\u0642\u0627\u0641\u00bb \u0644\u0625\u064a\u0642\u0627\u0641\u0647",
                                  soundOrNull,
                                  maxMs,
                                  null),
                              plan.windowStart,
                              plan.windowEnd,
                              now,
                              true)
                          .name();
                  ((InstallCallback) result).success(outcome);
                  // Each handled case returns right after answering, so the notImplemented call
                  // after the switch is reached only for unknown method names.
                  return;
                }
              case "status":
                {
                  Map status = DeviceStateUtils.collectAlarmState(context);
                  ((InstallCallback) result).success(status);
                  return;
                }
              case "openDndSettings":
                {
                  MainActivity activity = (MainActivity) owner.activity;
                  int flags = MainActivity.NO_FLAGS;
                  // Because of the short-circuit &&, the notification-policy screen is tried only
                  // if the priority screen fails to start, and app details are opened only if both
                  // fail.
                  if (!DeviceStateUtils.tryStart(
                          activity, context, new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS"))
                      && !DeviceStateUtils.tryStart(
                          (MainActivity) owner.activity,
                          context,
                          new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"))) {
                    DeviceStateUtils.startWithFallback(
                        (MainActivity) owner.activity, context, DeviceStateUtils.appDetailsIntent(context));
                  }
                  ((InstallCallback) result).success(null);
                  return;
                }
              case "openAppSettings":
                {
                  MainActivity activity = (MainActivity) owner.activity;
                  int flags = MainActivity.NO_FLAGS;
                  DeviceStateUtils.startWithFallback(activity, context, DeviceStateUtils.appDetailsIntent(context));
                  ((InstallCallback) result).success(null);
                  return;
                }
              case "openBatterySettings":
                {
                  MainActivity activity = (MainActivity) owner.activity;
                  int flags = MainActivity.NO_FLAGS;
                  if (!DeviceStateUtils.tryStart(
                      activity,
                      context,
                      new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"))) {
                    DeviceStateUtils.startWithFallback(
                        (MainActivity) owner.activity, context, DeviceStateUtils.appDetailsIntent(context));
                  }
                  ((InstallCallback) result).success(null);
                  return;
                }
              case "stopAdhan":
                {
                  // The stop intent is sent only while AdhanService reports itself active; the
                  // call answers success either way, even if startService throws.
                  if (AdhanService.active) {
                    try {
                      context.startService(
                          new Intent(context, AdhanService.class)
                              .setAction("net.raltavel.mushaf.prayer.STOP"));
                    } catch (Exception e) {
                      // Stopping is best effort.
                    }
                  }
                  ((InstallCallback) result).success(null);
                  return;
                }
              case "openExactAlarmSettings":
                {
                  MainActivity activity = (MainActivity) owner.activity;
                  int flags = MainActivity.NO_FLAGS;
                  // On Android 12 (API 31, S) and later this opens the exact-alarm request screen
                  // for this package; earlier versions open the app details screen.
                  DeviceStateUtils.startWithFallback(
                      activity,
                      context,
                      Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                          ? new Intent(
                              "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                              Uri.parse("package:" + context.getPackageName()))
                          : DeviceStateUtils.appDetailsIntent(context));
                  ((InstallCallback) result).success(null);
                  return;
                }
              case "setPlan":
                {
                  Object plan = call.arguments;
                  // The whole argument must be a String; any other type throws ClassCastException,
                  // which the outer catch reports as a "prayer" error before scheduling is
                  // reached.
                  PrayerAlarmScheduler.writePlan(context, (String) plan);
                  PrayerAlarmScheduler.scheduleAll(context, 6);
                  ((InstallCallback) result).success(null);
                  return;
                }
              case "setAlarmVolume":
                {
                  AudioManager audioManager = context.getSystemService(AudioManager.class);
                  // Without an AudioManager the maximum is 0, and the volume is never set.
                  int maxVolume =
                      audioManager != null
                          ? audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
                          : 0;
                  Integer level = (Integer) call.argument("level");
                  // A missing level counts as 0; the value is then passed to MathUtils.clamp with
                  // bounds 0 and the alarm stream's maximum.
                  int volume = MathUtils.clamp(level != null ? level.intValue() : 0, 0, maxVolume);
                  if (audioManager != null) {
                    try {
                      // The last argument 0 passes no flags to setStreamVolume.
                      audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
                    } catch (SecurityException e) {
                      // Changing the volume may be refused while Do Not Disturb is active.
                    }
                  }
                  ((InstallCallback) result).success(null);
                  return;
                }
              default:
                break;
            }
            ((InstallCallback) result).notImplemented();
          } catch (Exception e) {
            String message = e.getMessage();
            ((InstallCallback) result).error("prayer", message, null);
          }
          return;
        }
      default:
        {
          Context context = this.context;
          ActivityHolder owner = this.owner;
          // Only inspect and install use this executor; they hand the result to their runnable and
          // return at once, so the runnable answers later on a background thread.
          Executor executor = ApkInstaller.BACKGROUND_EXECUTOR;
          switch (call.method) {
            case "openInstallSettings":
              // getClass() on the context throws NullPointerException if it is null, before any
              // intent is built.
              context.getClass();
              MainActivity activity = (MainActivity) owner.activity;
              int flags = MainActivity.NO_FLAGS;
              String packageUri = "package:" + context.getPackageName();
              // From Android 8 (API 26, O) there is a per-app screen for installing unknown apps;
              // older versions get the general security settings.
              Intent primary =
                  Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                      ? new Intent(
                          "android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                          Uri.parse(packageUri))
                      : new Intent("android.settings.SECURITY_SETTINGS");
              boolean launched = ApkInstaller.startInstallIntent(activity, context, primary);
              // When the first screen cannot be started, this package's app details screen is
              // opened; success is answered in either case.
              if (!launched) {
                Intent fallback =
                    new Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse(packageUri));
                ApkInstaller.startInstallIntent(activity, context, fallback);
              }
              ((InstallCallback) result).success(null);
              return;
            case "canInstall":
              context.getClass();
              Boolean canInstall = ApkInstaller.canRequestInstalls(context);
              ((InstallCallback) result).success(canInstall);
              return;
            case "inspect":
              executor.execute(new InspectRunnable(context, call, (InstallCallback) result, 22));
              return;
            case "install":
              executor.execute(
                  new DispatchRunnable(context, call, (InstallCallback) result, owner, 4));
              return;
          }
          ((InstallCallback) result).notImplemented();
          return;
        }
    }
  }
}
