package com.ixtefen.devalert.library;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.widget.Toast;

/**
 * Developer alerts: warnings meant for the app's developers. Each alert is logged; while shake
 * listening is on, shaking the device shows the last alert as a toast.
 */
public final class DevAlert {

    private static final String TAG = "DevAlert";

    /**
     * Acceleration, in multiples of gravity, that counts as a shake.
     */
    private static final float SHAKE_THRESHOLD_G = 2.7f;

    private static volatile String lastAlert;

    private static SensorEventListener shakeListener;

    private DevAlert() {
    }

    public static void alert(String title, String message) {
        lastAlert = title + ": " + message;
        Log.w(TAG, lastAlert);
    }

    public static void showAlert(String title, String message) {
        alert(title, message);
    }

    /**
     * Starts (enabled true) or stops listening for shakes; without an accelerometer nothing
     * happens.
     */
    public static synchronized void listenToShakeGesture(final Application app, boolean enabled) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        if (sensors == null) {
            return;
        }
        if (shakeListener != null) {
            sensors.unregisterListener(shakeListener);
            shakeListener = null;
        }
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (!enabled || accelerometer == null) {
            return;
        }
        shakeListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0] / SensorManager.GRAVITY_EARTH;
                float y = event.values[1] / SensorManager.GRAVITY_EARTH;
                float z = event.values[2] / SensorManager.GRAVITY_EARTH;
                String alert = lastAlert;
                if (alert != null && Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD_G) {
                    Toast.makeText(app, alert, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensors.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }
}
