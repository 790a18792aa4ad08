/*
 * Turns sensor readings into compass headings pushed to an EventCallback. start must run first: it
 * computes declination once, stores the callback and registers listeners, and onSensorChanged
 * ignores events while callback is null. Rotation-vector events are converted at once, while
 * accelerometer and magnetometer events fill accelValues and magneticValues until updateHeading
 * can combine them. Both paths end in emitHeading, which adds declination and display rotation
 * before sending a map. onCancel unregisters the listener and clears the callback and stored
 * readings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.Map;

import net.raltavel.mushaf.MainActivity;

/**
 * Streams compass headings from the device sensors.
 *
 * Fusion strategy: prefer ROTATION_VECTOR, fall back to GEOMAGNETIC_ROTATION_VECTOR,
 * finally fall back to manual TYPE_ACCELEROMETER + TYPE_MAGNETIC_FIELD fusion.
 * Magnetic declination correction uses GeomagneticField with the lat/lng/alt
 * supplied via start() or, when missing, a fixed default location. The heading is
 * also adjusted for the current display rotation.
 */
public final class Compass implements EventStreamHandler, SensorEventListener {
  public final Context context;
  public final ActivityHolder host;
  public final SensorManager sensorManager;

  /**
   * One of rotation_vector, geomagnetic_rotation_vector or accel_magnetometer, set by start.
   * onSensorChanged checks it to decide whether magnetometer values drive headings, and it is
   * reported as source.
   */
  public String sensorSource;
  /**
   * Null means not streaming: it is set in start and cleared by onCancel and when no sensor is
   * found.
   */
  public EventCallback callback;

  /**
   * Both buffers are reused on every event by both the rotation-vector path and the fused path.
   */
  public final float[] rotationMatrix = new float[9];
  public final float[] orientation = new float[3];
  /**
   * Latest copies of each reading for the fused path; onCancel clears them, so a restart waits for
   * fresh values of both.
   */
  public float[] accelValues;
  public float[] magneticValues;

  /**
   * Degrees from GeomagneticField (positive means east of true north), fixed for the position and
   * time given at start.
   */
  public double declination;
  /**
   * Magnetometer accuracy; once accuracyKnown is set, this value replaces the rotation-vector
   * event's own accuracy.
   */
  public int accuracy;
  public boolean accuracyKnown;

  public Compass(Context ctx, ActivityHolder host) {
    this.context = ctx;
    this.host = host;
    this.sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
    this.sensorSource = "rotation_vector";
  }

  @SuppressWarnings("unchecked")
  @Override public void start(Object opts, EventCallback cb) {
    Map<String, Object> m = opts instanceof Map
        ? (Map<String, Object>) opts
        : null;
    // Each coordinate falls back to its default on its own when it is missing or not a Number, so
    // {"lat": "10"} still uses 36.75.
    float lat = m != null && m.get("lat") instanceof Number
        ? ((Number) m.get("lat")).floatValue()
        : 36.75f;
    float lng = m != null && m.get("lng") instanceof Number
        ? ((Number) m.get("lng")).floatValue()
        : 3.06f;
    float alt = m != null && m.get("alt") instanceof Number
        ? ((Number) m.get("alt")).floatValue()
        : 0f;
    GeomagneticField field = new GeomagneticField(lat, lng, alt, System.currentTimeMillis());
    declination = field.getDeclination();
    // Stored before any listener is registered, so the first events are already delivered.
    callback = cb;

    Sensor rv  = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    Sensor grv = sensorManager.getDefaultSensor(Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR);
    Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

    // Only the first available source is registered, in this order of preference.
    if (rv != null) {
      sensorSource = "rotation_vector";
      sensorManager.registerListener(this, rv, SensorManager.SENSOR_DELAY_UI);
    } else if (grv != null) {
      sensorSource = "geomagnetic_rotation_vector";
      sensorManager.registerListener(this, grv, SensorManager.SENSOR_DELAY_UI);
    } else if (acc != null && mag != null) {
      sensorSource = "accel_magnetometer";
      sensorManager.registerListener(this, acc, SensorManager.SENSOR_DELAY_UI);
    } else {
      // The callback is cleared before the error is reported, and returning here skips the
      // magnetometer registration below.
      callback = null;
      cb.error("no_sensor", "No compass sensor", null);
      return;
    }
    // The magnetometer is registered in rotation-vector modes too, where its events only supply
    // accuracy.
    if (mag != null) sensorManager.registerListener(this, mag, SensorManager.SENSOR_DELAY_UI);
  }

  @Override public void onCancel() {
    sensorManager.unregisterListener(this);
    callback = null;
    accelValues = null;
    magneticValues = null;
  }

  @Override public void onSensorChanged(SensorEvent event) {
    if (callback == null) return;
    EventCallback cb = callback;
    switch (event.sensor.getType()) {
      case Sensor.TYPE_ACCELEROMETER:
        // Copied so the stored reading does not share the event's array.
        accelValues = event.values.clone();
        updateHeading(cb);
        break;
      case Sensor.TYPE_MAGNETIC_FIELD:
        // Only the first magnetic event sets accuracy here; later changes arrive through
        // onAccuracyChanged.
        if (!accuracyKnown) { accuracy = event.accuracy; accuracyKnown = true; }
        if (sensorSource.equals("accel_magnetometer")) {
          magneticValues = event.values.clone();
          updateHeading(cb);
        }
        break;
      case Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR:
      case Sensor.TYPE_ROTATION_VECTOR: {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // orientation[0] is the azimuth in radians; emitHeading converts it to degrees.
        double truthDeg = orientation[0];
        int acc = accuracyKnown ? accuracy : event.accuracy;
        // values[4], when present and non-negative, is the estimated heading accuracy in radians
        Double headingErr = null;
        if (event.values.length > 4 && event.values[4] >= 0) {
          headingErr = Math.toDegrees(event.values[4]);
        }
        emitHeading(cb, truthDeg, acc, headingErr);
        break;
      }
      default:
        break;
    }
  }

  @Override public void onAccuracyChanged(Sensor sensor, int newAccuracy) {
    if (sensor != null && sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
      accuracy = newAccuracy;
      accuracyKnown = true;
    }
  }

  /**
   * Waits until both readings exist. getRotationMatrix returns false when it cannot produce a
   * matrix, and then nothing is sent.
   */
  public void updateHeading(EventCallback cb) {
    if (accelValues == null || magneticValues == null) return;
    if (!SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magneticValues)) return;
    SensorManager.getOrientation(rotationMatrix, orientation);
    emitHeading(cb, orientation[0], accuracy, null);
  }

  /**
   * Example: an azimuth of -1.0 rad is -57.3 degrees, and declination 1.5 gives -55.8; display
   * rotation 3 adds 270, so 214.2 is sent.
   */
  public void emitHeading(EventCallback cb, double azimuthRad, int accuracy, Double headingError) {
    double heading = Math.toDegrees(azimuthRad) + declination;
    int displayRotation = 0;
    // If the activity is missing on newer platforms, or any lookup throws, rotation stays 0 and
    // the heading is not adjusted for the display.
    try {
      Activity act = (MainActivity) host.activity;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && act != null) {
        Display display = act.getDisplay();
        if (display != null) displayRotation = display.getRotation();
      } else {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayRotation = wm.getDefaultDisplay().getRotation();
      }
    } catch (Exception ignored) {}
    // Masking keeps the rotation index between 0 and 3, and each step is worth 90 degrees.
    heading += (displayRotation & 3) * 90.0;
    // Java's % keeps the sign of the dividend, so a negative result is shifted into the range 0 to
    // 360.
    heading %= 360.0;
    if (heading < 0) heading += 360.0;
    // headingError stays null on the fused path and when the rotation vector gives no estimate.
    cb.success(JsonObjects.mapOf(new KeyValue[] {
      new KeyValue("heading",      heading),
      new KeyValue("accuracy",     accuracy),
      new KeyValue("declination",  declination),
      new KeyValue("headingError", headingError),
      new KeyValue("source",       sensorSource)
    }));
  }
}
