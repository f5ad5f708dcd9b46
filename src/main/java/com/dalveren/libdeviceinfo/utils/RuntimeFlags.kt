package com.dalveren.libdeviceinfo.utils

import android.os.Looper

/**
 * Run-time switches of the collectors.
 */
object RuntimeFlags {

    /**
     * Sensor reading waits for events, so it is skipped on the main thread.
     */
    fun shouldSkipSensors(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }
}
