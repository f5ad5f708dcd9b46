package com.ixtefen.devalert.library;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Alerts meant for developers: each is logged and kept; once shake listening is on, shaking the
 * device logs the kept alerts again.
 */
public final class DevAlert {

    private static final String TAG = "DevAlert";
    private static final float SHAKE_THRESHOLD = 2.7f;
    private static final List<String> ALERTS = new ArrayList<>();
    private static SensorEventListener sShakeListener;

    private DevAlert() {
    }

    public static void alert(String title, String message) {
        synchronized (ALERTS) {
            ALERTS.add(title + ": " + message);
        }
        Log.w(TAG, title + ": " + message);
    }

    public static void showAlert(String title, String message) {
        alert(title, message);
    }

    /** The alerts so far, oldest first. */
    public static List<String> getAlerts() {
        synchronized (ALERTS) {
            return new ArrayList<>(ALERTS);
        }
    }

    public static synchronized void listenToShakeGesture(Application application, boolean enabled) {
        SensorManager sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        if (sShakeListener != null) {
            sensorManager.unregisterListener(sShakeListener);
            sShakeListener = null;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (!enabled || accelerometer == null) {
            return;
        }
        sShakeListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
                float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
                float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
                if (Math.sqrt(gX * gX + gY * gY + gZ * gZ) > SHAKE_THRESHOLD) {
                    for (String alert : getAlerts()) {
                        Log.w(TAG, alert);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(sShakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }
}
