/*
 * Drives the host activity and its Android-side pieces under Robolectric: the back-gesture channel
 * and gesture stack, locale reporting and resolution, the rendering surface lifecycle, system UI
 * overlay parsing and the light status bar, and the compass channel fed by shadow sensors. Most
 * tests build the activity with setup(), which runs its lifecycle through resume, then inspect
 * messenger.sentToDart, an ordered list of channel and payload pairs.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.LocaleList;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.window.BackEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.raltavel.mushaf.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class FlutterHostTest {
    /**
     * Returns the newest message sent to Dart after asserting it went out on the given channel; an
     * empty list ends in an index exception.
     */
    private static ParameterMap last(EngineAttachment messenger, String channel) {
        KeyValue sent = messenger.sentToDart.get(messenger.sentToDart.size() - 1);
        assertEquals(channel, sent.key);
        return (ParameterMap) sent.value;
    }

    @Test
    public void startRegistersChannelsAndSendsBackGestures() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FlutterEngine engine = activity.delegate.flutterEngine;
        EngineAttachment messenger = engine.messenger;
        assertTrue(messenger.hasHandler("flutter/localization"));
        assertEquals("flutter/backgesture", engine.backGestureChannel.channel.name);
        // Startup reports the locales before anything else is sent, so the first outgoing message
        // is setLocale.
        assertEquals("setLocale", ((ParameterMap) messenger.sentToDart.get(0).value).method);
        // Without a key argument the handler replies with an error envelope of code, message and
        // null details.
        assertEquals(Arrays.asList("error", "name is null", null), messenger.invokeFromDart("flutter/localization",
                "Localization.getStringResource", Map.of("locale", "fr")).get());

        BackCallbackAdapter back = activity.backCallback;
        back.onBackStarted(new BackEvent(3f, 4f, 0.25f, BackEvent.EDGE_RIGHT));
        ParameterMap start = last(messenger, "flutter/backgesture");
        assertEquals("startBackGesture", start.method);
        // The touch offset goes out as an x, y list beside the event's progress and swipe edge.
        assertEquals(Arrays.asList(3f, 4f), start.argument("touchOffset"));
        assertEquals(0.25f, start.argument("progress"));
        assertEquals(BackEvent.EDGE_RIGHT, start.argument("swipeEdge"));
        back.onBackProgressed(new BackEvent(Float.NaN, 4f, 0.5f, BackEvent.EDGE_LEFT));
        ParameterMap progress = last(messenger, "flutter/backgesture");
        assertEquals("updateBackGestureProgress", progress.method);
        // A NaN x coordinate still sends the touchOffset key, but with a null value.
        assertTrue(((Map) progress.arguments).containsKey("touchOffset"));
        assertNull(progress.argument("touchOffset"));
        back.onBackInvoked();
        assertEquals("commitBackGesture", last(messenger, "flutter/backgesture").method);
        back.onBackCancelled();
        ParameterMap cancel = last(messenger, "flutter/backgesture");
        assertEquals("cancelBackGesture", cancel.method);
        assertNull(cancel.arguments);

        int count = messenger.sentToDart.size();
        controller.destroy();
        back.onBackStarted(new BackEvent(0f, 0f, 0f, BackEvent.EDGE_LEFT));
        back.onBackInvoked();
        // Once the activity is destroyed, back events send nothing, so the count taken before
        // destroy is unchanged.
        assertEquals(count, messenger.sentToDart.size());
    }

    @Test
    public void backInputMovesGestureStack() {
        FragmentStack fragments = new FragmentStack();
        fragments.backStack.addAll(Arrays.asList("home", "detail"));
        // The effects controller tracks the top entry, detail, and holds two operations sharing
        // one effect that records each progress value it receives.
        EffectsController effects = new EffectsController(null);
        effects.entries.add("detail");
        List<Float> seen = new ArrayList<>();
        TransitionEffect effect = (event, container) -> seen.add(event.progress);
        for (int i = 0; i < 2; i++) {
            EffectOperation operation = new EffectOperation();
            operation.effects.add(effect);
            effects.operations.add(operation);
        }
        fragments.controllers.add(effects);
        BackGestureStack stack = new BackGestureStack();
        stack.callbacks.add(new BackCallback(new BackHandler(fragments), -1));
        BackTarget target = new BackTarget();
        BackCallbackAdapter input = new BackCallbackAdapter(target, 1);
        // An input whose target has no dispatcher throws IllegalStateException when invoked, so
        // the dispatcher must be attached first.
        try {
            input.onBackInvoked();
            fail("an input outside a dispatcher must fail");
        } catch (IllegalStateException expected) {
        }
        target.dispatcher = new BackDispatcher(null, null, null, null, -2, false);
        target.dispatcher.stack = stack;

        // Progress before any start is ignored and the stack stays idle.
        input.onBackProgressed(new BackEvent(0f, 0f, 0.1f, BackEvent.EDGE_LEFT));
        assertSame(IdleState.INSTANCE, stack.state.value);
        // Starting registers the target, makes it the active input and marks the top entry as the
        // pending transition.
        input.onBackStarted(new BackEvent(0f, 0f, 0f, BackEvent.EDGE_LEFT));
        assertTrue(target.registered);
        assertSame(target, stack.activeInput);
        assertEquals("detail", fragments.pendingTransition);
        input.onBackProgressed(new BackEvent(0f, 0f, 0.5f, BackEvent.EDGE_LEFT));
        // One progress value of 0.5 is recorded, and the stack moves to a ProgressState holding
        // that event.
        assertEquals(Arrays.asList(0.5f), seen);
        assertEquals(0.5f, ((ProgressState) stack.state.value).event.progress, 0f);
        // Cancelling unregisters the input, clears the active input and pending transition, and
        // leaves both back-stack entries in place.
        input.onBackCancelled();
        assertFalse(target.registered);
        assertNull(stack.activeInput);
        assertNull(fragments.pendingTransition);
        assertEquals(2, fragments.backStack.size());
        assertSame(IdleState.INSTANCE, stack.state.value);

        input.onBackStarted(new BackEvent(0f, 0f, 0f, BackEvent.EDGE_LEFT));
        // A started then invoked gesture pops detail and returns the stack to idle.
        input.onBackInvoked();
        assertFalse(target.registered);
        assertEquals(Arrays.asList("home"), fragments.backStack);
        assertSame(IdleState.INSTANCE, stack.state.value);

        fragments.backStack.addAll(Arrays.asList("library", "surah:36"));
        // Invoking without a start still pops the top entry, surah:36 here.
        input.onBackInvoked();
        assertEquals(Arrays.asList("home", "library"), fragments.backStack);
        fragments.backStack.clear();
        // Invoking on an empty back stack changes nothing and throws nothing.
        input.onBackInvoked();
        assertTrue(fragments.backStack.isEmpty());
    }

    @Test
    public void localesGoToDartAndResolve() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EngineAttachment messenger = new EngineAttachment();
        LocaleResolver resolver = new LocaleResolver(context, new MethodChannelHolder(messenger, "flutter/localization"));
        Configuration config = new Configuration();
        config.setLocales(new LocaleList(Locale.forLanguageTag("ar-EG"), Locale.forLanguageTag("sr-Latn-RS")));
        resolver.pushLocale(config);
        ParameterMap sent = last(messenger, "flutter/localization");
        assertEquals("setLocale", sent.method);
        // Each locale flattens into four strings, language, country, script and variant, with
        // empty strings for absent parts: ar-EG gives ar, EG, empty, empty.
        assertEquals(Arrays.asList("ar", "EG", "", "", "sr", "RS", "Latn", ""), sent.arguments);

        // Built on a context whose configuration lists ar-EG then sr-Latn-RS, so resolution
        // compares supported locales against those device locales.
        LocaleResolver device = new LocaleResolver(context.createConfigurationContext(config), new MethodChannelHolder(messenger, "x"));
        // Arabic matches the device's ar-EG by language; with no match the first supported locale,
        // English, is returned, and an empty list gives null.
        assertEquals(new Locale("ar"), device.resolveLocale(new ArrayList<>(Arrays.asList(Locale.ENGLISH, new Locale("ar")))));
        assertEquals(Locale.ENGLISH, device.resolveLocale(new ArrayList<>(Arrays.asList(Locale.ENGLISH, Locale.FRENCH))));
        assertNull(device.resolveLocale(new ArrayList<>()));

        // Parsing accepts underscores as well as hyphens, placing Latn as the script and RS as the
        // country.
        Locale parsed = LocaleResolver.parseLocale("sr_Latn_RS");
        assertEquals(Arrays.asList("sr", "Latn", "RS"), Arrays.asList(parsed.getLanguage(), parsed.getScript(), parsed.getCountry()));
        assertEquals("TW", LocaleResolver.parseLocale("zh-TW").getCountry());

        // A missing string resource is a success reply with a null value, not an error; other
        // methods get a null reply.
        assertEquals(Arrays.asList((Object) null), messenger.invokeFromDart("flutter/localization",
                "Localization.getStringResource", Map.of("key", "no_such_string", "locale", "ar-EG")).get());
        assertNull(messenger.invokeFromDart("flutter/localization", "other", null).get());
    }

    @Test
    public void surfaceLifecycleDrivesRenderer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The renderer surface view is the first child of the activity's content frame.
        RendererSurfaceView view = (RendererSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        io.flutter.embedding.engine.renderer.FlutterRenderer renderer = activity.delegate.flutterEngine.renderer;
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Creation marks the surface available and starts the renderer.
            callback.surfaceCreated(holder);
        }
        assertTrue(view.surfaceAvailable);
        assertTrue(renderer.rendering);
        // A size change reaches the engine's JNI width while the view is not paused.
        holder.emitSurfaceChanged(0, 320, 240);
        assertEquals(320, renderer.flutterJNI.surfaceWidth);
        view.paused = true;
        // While paused, size changes are ignored and the width stays at 320.
        holder.emitSurfaceChanged(0, 100, 100);
        assertEquals(320, renderer.flutterJNI.surfaceWidth);
        view.paused = false;
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
        assertFalse(view.surfaceAvailable);
        assertFalse(renderer.rendering);
    }

    @Test
    public void systemUiOverlayAndLightStatusBar() throws Exception {
        // fromValue takes Dart enum strings such as SystemUiOverlay.top; bare Java constant names
        // fail with the checked NoSuchFieldException.
        assertEquals(SystemUiOverlay.TOP_OVERLAYS, SystemUiOverlay.fromValue("SystemUiOverlay.top"));
        assertEquals(SystemUiOverlay.BOTTOM_OVERLAYS, SystemUiOverlay.fromValue("SystemUiOverlay.bottom"));
        try {
            SystemUiOverlay.fromValue("TOP_OVERLAYS");
            fail();
        } catch (NoSuchFieldException expected) {
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Translucent status is set first so the test can see setLightStatusBar clear it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowLightStatusBar bar = new WindowLightStatusBar(activity.getWindow());
        // Enabling clears the translucent flag, asks the window to draw system bar backgrounds and
        // sets bit 8192 in the decor view's visibility; disabling clears that bit.
        bar.setLightStatusBar(true);
        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & 8192);
        bar.setLightStatusBar(false);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & 8192);
    }

    @Test
    public void compassStreamsHeadingsFromTheBestSensorUntilCancelled() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EngineAttachment messenger = activity.delegate.flutterEngine.messenger;
        String channel = "net.raltavel.mushaf/compass";
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Map<String, Object> where = Map.of("lat", 21.42, "lng", 39.83);
        // Uses the same coordinates and the current time, so it matches the handler's value within
        // the tolerances below.
        double declination = new GeomagneticField(21.42f, 39.83f, 0f, System.currentTimeMillis()).getDeclination();

        // With no sensors, listen still replies success, and the failure follows as an error event
        // of code, message and null details.
        assertEquals(Arrays.asList((Object) null), messenger.invokeFromDart(channel, "listen", where).get());
        assertEquals(Arrays.asList("no_sensor", "No compass sensor", null), messenger.sentToDart.get(messenger.sentToDart.size() - 1).value);

        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(acc);
        sensors.addSensor(mag);
        // The heading is read after the accelerometer event, once both sensors have reported.
        messenger.invokeFromDart(channel, "listen", where);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mag).setAccuracy(1).setTimestamp(1).setValues(new float[] {0f, 30f, -40f}).build(), mag);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setTimestamp(2).setValues(new float[] {0f, 0f, 9.81f}).build(), acc);
        Map heading = (Map) ((List) messenger.sentToDart.get(messenger.sentToDart.size() - 1).value).get(0);
        assertEquals("accel_magnetometer", heading.get("source"));
        // Gravity along z and a field along +y give a raw azimuth of 0, so the heading is the
        // declination alone wrapped into 0 to 360, with no heading error.
        assertEquals((declination + 360) % 360, (Double) heading.get("heading"), 1e-3);
        assertEquals(declination, (Double) heading.get("declination"), 1e-6);
        assertNull(heading.get("headingError"));

        // With a rotation vector sensor, a new listen uses it; the magnetometer's accuracy wins.
        Sensor rv = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        sensors.addSensor(rv);
        messenger.invokeFromDart(channel, "listen", where);
        float half = (float) Math.sqrt(0.5);
        // A vector part of (0, 0, root of a half) with the same scalar is a quarter turn about z,
        // giving azimuth 270 before declination; the fifth value, 0.1 radians, returns in degrees
        // as headingError.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(rv).setAccuracy(3).setTimestamp(3).setValues(new float[] {0f, 0f, half, half, 0.1f}).build(), rv);
        heading = (Map) ((List) messenger.sentToDart.get(messenger.sentToDart.size() - 1).value).get(0);
        assertEquals("rotation_vector", heading.get("source"));
        assertEquals((declination + 270) % 360, (Double) heading.get("heading"), 1e-3);
        assertEquals(1, heading.get("accuracy"));
        assertEquals(Math.toDegrees(0.1f), (Double) heading.get("headingError"), 1e-6);

        // Cancel removes every sensor listener; a second cancel, with nothing listening, replies
        // with an error.
        assertEquals(Arrays.asList((Object) null), messenger.invokeFromDart(channel, "cancel", null).get());
        assertTrue(sensors.getListeners().isEmpty());
        assertEquals("error", ((List) messenger.invokeFromDart(channel, "cancel", null).get()).get(0));
    }
}
