package com.dalveren.libdeviceinfo.common.v1

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.provider.Settings

/**
 * Reads the fast-changing device values (battery, free memory and storage, brightness) that
 * [DeviceStatus] snapshots. Each call reads the device again.
 */
class DeviceStatusReader(private val context: Context) {

    private fun batteryIntent(): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /**
     * Degrees Celsius (the extra is in tenths of a degree), or -1 without a battery intent.
     */
    fun batteryTemperature(): Float {
        val temperature = batteryIntent()?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -10) ?: -10
        return temperature / 10f
    }

    /**
     * Charge level in percent, or -1 when unknown.
     */
    fun batteryPercent(): Float {
        val intent = batteryIntent() ?: return -1f
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        return if (level < 0 || scale <= 0) -1f else level * 100f / scale
    }

    fun isCharging(): Boolean {
        val status = batteryIntent()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /**
     * The BatteryManager plug type (AC, USB, wireless), 0 when unplugged, -1 when unknown.
     */
    fun chargingSource(): Int {
        return batteryIntent()?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
    }

    /**
     * Free bytes on the data partition.
     */
    fun availableStorage(): Long {
        return try {
            StatFs(Environment.getDataDirectory().path).availableBytes
        } catch (e: Exception) {
            -1L
        }
    }

    /**
     * Screen brightness setting (0-255), or -1 when it cannot be read.
     */
    fun brightness(): Int {
        return try {
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Available memory in bytes.
     */
    fun availableMemory(): Long {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return -1L
        val info = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(info)
        return info.availMem
    }
}
