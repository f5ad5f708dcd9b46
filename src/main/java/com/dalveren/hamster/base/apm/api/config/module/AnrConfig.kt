/*
 * Holds the ANR module's settings, read by Gson, and serves them through ModuleConfig and
 * DurationProvider. getMinVersion yields the sample rate stored under the JSON key
 * reportSampleRate, and getMaxVersion yields the device sample rate. isEnabled returns the
 * reportPB flag and getDurationMillis the repeat interval. Each *Value getter delegates to one of
 * these or to a plain getter, so both names return the same field. Only reportPB is mutable.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.DurationProvider
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

/**
 * Defaults are in milliseconds or bytes. repeatInterval is 2*60*60*1000 = 7,200,000 ms, validTime
 * is 172,800,000 ms and maxReadFileSize is 50*1024*1024 = 52,428,800 bytes. watchDogDelay is 5000
 * * 0.9 truncated to 4500 ms, which is below the 5000 ms watchDogInterval.
 */
data class AnrConfig(
    @SerializedName("reportSampleRate") private val reportTimeSampleRate: Int = 1,
    @SerializedName("reportDeviceSampleRate") private val reportDeviceSampleRate: Int = 1,
    @SerializedName("repeatInterval") private val repeatInterval: Long = 2 * 60 * 60 * 1000L,
    @SerializedName("reportPB") private var reportPB: Boolean = false,
    @SerializedName("filter") private val filter: List<String>? = arrayListOf("com.apm.application", "com.apm"),
    @SerializedName("validTime") private val validTime: Long = 2 * 24 * 60 * 60 * 1000L,
    @SerializedName("maxReadFileSize") private val maxReadFileSize: Long = 50 * 1024 * 1024L,
    @SerializedName("watchDogInterval") private val watchDogInterval: Long = 5 * 1000L,
    @SerializedName("watchDogDelay") private val watchDogDelay: Long = (5 * 1000L * 0.9f).toLong()
) : ModuleConfig, DurationProvider {
    override fun getMinVersion(): Int {
        return reportTimeSampleRate
    }

    override fun getMaxVersion(): Int {
        return reportDeviceSampleRate
    }

    override fun isEnabled(): Boolean {
        return reportPB
    }

    override fun getDurationMillis(): Long {
        return repeatInterval
    }

    /**
     * The list can be null when the JSON sets filter to null, so callers must check before
     * iterating.
     */
    fun getFilter(): List<String>? {
        return filter
    }

    fun getValidTime(): Long {
        return validTime
    }

    fun getMaxReadFileSize(): Long {
        return maxReadFileSize
    }

    fun getWatchDogInterval(): Long {
        return watchDogInterval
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

    fun getRepeatIntervalValue(): Long {
        return getDurationMillis()
    }

    fun getReportPBValue(): Boolean {
        return isEnabled()
    }

    fun getFilterList(): List<String>? {
        return getFilter()
    }

    fun getValidTimeValue(): Long {
        return getValidTime()
    }

    fun getMaxReadFileSizeValue(): Long {
        return getMaxReadFileSize()
    }

    fun getWatchDogIntervalValue(): Long {
        return getWatchDogInterval()
    }

    fun getWatchDogDelayValue(): Long {
        return getWatchDogDelay()
    }

    fun getReportSampleRateValue(): Int {
        return getMinVersion()
    }
}
