/*
 * Keeps the latest light and proximity readings from the device's default sensors. start creates a
 * HandlerThread and registers this listener for both sensors on it. onSensorChanged then stores
 * each event's first value in volatile fields, and the getters return those values as strings to
 * any thread. stop unregisters the listener and quits the thread.
 */
package com.dalveren.libdeviceinfo.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.WorkerThread

/**
 * Monitors the light and proximity sensors of the device.
 *
 * Sensor events are delivered on a HandlerThread created in [start].
 */
@WorkerThread
class SensorMonitor(context: Context) : SensorEventListener {
    private val sensorManager: SensorManager
    /**
     * Written on the sensor thread and read from other threads, so volatile keeps the latest value
     * visible.
     */
    @Volatile
    private var lightValue: Float
    @Volatile
    private var proximityValue: Float
    /**
     * Kept only so stop can quit the thread; null before start and after stop.
     */
    private var handlerThread: HandlerThread? = null
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }
        val sensor = event.sensor
        when (sensor.type) {
            Sensor.TYPE_PROXIMITY -> {
                // values[0] is the distance for proximity and the lux level for light; other
                // sensor types are ignored.
                proximityValue = event.values[0]
            }

            Sensor.TYPE_LIGHT -> {
                lightValue = event.values[0]
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    fun getLightValue(): String {
        return lightValue.toString()
    }

    fun getProximityValue(): String {
        return proximityValue.toString()
    }

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // -1 marks that no reading has arrived yet, so a getter returns "-1.0" until the first
        // event.
        lightValue = -1f
        proximityValue = -1f
    }

    @WorkerThread
    fun start() {
        val handlerThread = HandlerThread(SensorMonitor::class.java.simpleName)
        handlerThread.start()
        this.handlerThread = handlerThread
        // The handler is bound to the new thread's looper, so sensor callbacks run off the
        // caller's thread.
        val handler = Handler(handlerThread.looper)
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT),
            SensorManager.SENSOR_DELAY_NORMAL,
            handler
        )
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
            SensorManager.SENSOR_DELAY_NORMAL,
            handler
        )
    }

    fun stop() {
        sensorManager.unregisterListener(this)
        // Unregistering first stops new events being posted; quitSafely still runs messages that
        // are already due before the looper stops.
        handlerThread?.quitSafely()
        handlerThread = null
    }
}
