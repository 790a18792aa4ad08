/*
 * Connects a Flutter engine to native features. It first sends the device's current configuration
 * over the localization channel, then installs a back-gesture channel, registers three method
 * channels under the app's channel prefix and one event channel for the compass. The prayer and
 * installer channels share one ActivityHolder and the same handler class, told apart only by the
 * integer passed to NativeCallHandler. The compass stream handler gets that holder too.
 */
package net.raltavel.mushaf;

import unnamed.ActivityHolder;
import unnamed.BackGestureChannel;
import unnamed.Compass;
import unnamed.DispatchHandler;
import unnamed.EventListener;
import unnamed.FlutterEngine;
import unnamed.LocaleResolver;
import unnamed.MethodChannelHolder;
import unnamed.NativeCallHandler;
import unnamed.PlatformEventChannel;
import unnamed.PlatformMethodChannel;
import unnamed.PredictiveBackHost;

public final class MainActivity extends PredictiveBackHost {
  public static final int NO_FLAGS = 0;

  /** Registers the app's channels on the engine and sends Dart the device locales. */
  @Override
  public void configureFlutterEngine(FlutterEngine engine) {
    LocaleResolver locales = new LocaleResolver(this, new MethodChannelHolder(engine.messenger, "flutter/localization"));
    // The locale is pushed as soon as the localization channel exists, so Dart receives it during
    // engine setup rather than on a later configuration change.
    locales.pushLocale(getResources().getConfiguration());
    engine.backGestureChannel = new BackGestureChannel(engine.messenger);
    ActivityHolder host = new ActivityHolder(this, 0);
    new PlatformMethodChannel(engine.messenger, "net.raltavel.mushaf/prayer")
        .setMethodCallHandler(new NativeCallHandler(this, host, 0));
    new PlatformMethodChannel(engine.messenger, "net.raltavel.mushaf/installer")
        .setMethodCallHandler(new NativeCallHandler(this, host, 1));
    // Unlike the prayer and installer channels, this handler gets only the application context,
    // not the activity or the shared holder.
    new PlatformMethodChannel(engine.messenger, "net.raltavel.mushaf/recite")
        .setMethodCallHandler(new DispatchHandler(0, new EventListener(getApplicationContext()), getApplicationContext()));
    new PlatformEventChannel(engine.messenger, "net.raltavel.mushaf/compass")
        .setStreamHandler(new Compass(this, host));
  }
}
