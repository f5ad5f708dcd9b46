/*
 * Holds the activity module's settings, read from JSON by Gson, and exposes them through the
 * ModuleConfig contract plus plain accessors. The interface methods map to other fields:
 * getMinVersion returns the time sample rate, getMaxVersion the device sample rate and isEnabled
 * the reportPB flag. The *Value getters route back through those three methods. Only reportPB,
 * screenShotInterval and screenShotRetryCount can change after construction.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and keys missing
 * from the JSON keep these values. Because the var fields are constructor properties of a data
 * class, calling a setter also changes equals and hashCode.
 */
data class ActivityConfig(
    @SerializedName("reportTimeSampleRate") private val reportTimeSampleRate: Int = 1,
    @SerializedName("reportDeviceSampleRate") private val reportDeviceSampleRate: Int = 1,
    @SerializedName("reportPB") private var reportPB: Boolean = true,
    @SerializedName("screenShotEnable") private val screenShotEnable: Boolean = false,
    @SerializedName("screenShotThreshold") private val screenShotThreshold: Float = 0.8f,
    @SerializedName("screenShotInterval") private var screenShotInterval: Long = 3000L,
    @SerializedName("screenShotRetryCount") private var screenShotRetryCount: Int = 1
) : ModuleConfig {
    override fun getMinVersion(): Int {
        return reportTimeSampleRate
    }

    override fun getMaxVersion(): Int {
        return reportDeviceSampleRate
    }

    override fun isEnabled(): Boolean {
        return reportPB
    }

    fun getScreenShotEnabled(): Boolean {
        return screenShotEnable
    }

    fun getThresholdValue(): Float {
        return screenShotThreshold
    }

    fun getReportTimeSampleRateValue(): Int {
        return getMinVersion()
    }

    fun getReportDeviceSampleRateValue(): Int {
        return getMaxVersion()
    }

    fun getPbReportFlag(): Boolean {
        return isEnabled()
    }

    fun getScreenShotIntervalValue(): Long {
        return screenShotInterval
    }

    fun getScreenShotRetryCountValue(): Int {
        return screenShotRetryCount
    }

    /**
     * There is no range check, so zero or negative intervals are stored as given.
     */
    fun setScreenShotInterval(value: Long) {
        screenShotInterval = value
    }

    fun setReportPB(value: Boolean) {
        reportPB = value
    }

    fun setScreenShotRetryCount(value: Int) {
        screenShotRetryCount = value
    }

    fun isScreenShotEnable(): Boolean {
        return screenShotEnable
    }

    fun getScreenShotInterval(): Long {
        return screenShotInterval
    }

    fun getScreenShotRetryCount(): Int {
        return screenShotRetryCount
    }

    fun getScreenShotThreshold(): Float {
        return screenShotThreshold
    }
}
