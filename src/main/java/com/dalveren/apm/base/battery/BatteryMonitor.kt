/*
 * Tracks battery charge as a percentage: register() installs a receiver for battery-changed
 * broadcasts that rescales each update into level, and getLevel() returns 100 until the first
 * broadcast arrives.
 */
package com.dalveren.apm.base.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

object BatteryMonitor {

  private var level = 100

  fun register(context: Context) {
    val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
    context.registerReceiver(BatteryLevelReceiver(), intentFilter)
  }

  fun getLevel() = level

  fun setLevel(value: Int) {
    level = value
  }

  class BatteryLevelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
      try {
        if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
          val levelTmp = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
          val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
          // Rescales to 0–100 whatever scale the device reports; for example, level 45 of scale 50
          // gives 90, and a missing level extra gives 0.
          setLevel((levelTmp * 100f / scale).toInt())
        }
      } catch (_: Throwable) {
      }
    }
  }
}
