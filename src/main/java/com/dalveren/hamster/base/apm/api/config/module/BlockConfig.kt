/*
 * Holds the block module's settings, read by Gson, behind ModuleConfig and DurationProvider.
 * getDurationMillis returns the repeat interval (200 ms by default), and getMinVersion returns the
 * sample rate stored under the JSON key reportSampleRate. getMaxVersion returns the device sample
 * rate and isEnabled returns reportPB, which defaults to false and is the only mutable field.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.DurationProvider
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

/**
 * The watchDogDelay default is four repeat intervals, 4 * 200 = 800 ms. It is a separate value, so
 * overriding repeatInterval in JSON leaves it at 800.
 */
data class BlockConfig(
    @SerializedName("reportSampleRate") private val reportTimeSampleRate: Int = 1,
    @SerializedName("reportDeviceSampleRate") private val reportDeviceSampleRate: Int = 1,
    @SerializedName("reportPB") private var reportPB: Boolean = false,
    @SerializedName("repeatInterval") private val repeatInterval: Long = 200L,
    @SerializedName("watchDogDelay") private val watchDogDelay: Long = 4 * 200L
) : ModuleConfig, DurationProvider {
    override fun getDurationMillis(): Long {
        return repeatInterval
    }

    override fun getMinVersion(): Int {
        return reportTimeSampleRate
    }

    override fun getMaxVersion(): Int {
        return reportDeviceSampleRate
    }

    override fun isEnabled(): Boolean {
        return reportPB
    }

    fun getWatchDogDelay(): Long {
        return watchDogDelay
    }

    fun setReportPB(value: Boolean) {
        reportPB = value
    }

    fun getReportDeviceSampleRateValue(): Int {
        return getMaxVersion()
    }

    fun getReportPBValue(): Boolean {
        return isEnabled()
    }

    fun getRepeatIntervalValue(): Long {
        return getDurationMillis()
    }

    fun getReportSampleRateValue(): Int {
        return getMinVersion()
    }

    fun getWatchDogDelayValue(): Long {
        return getWatchDogDelay()
    }
}
