/*
 * Holds frame-rate and lag monitoring settings parsed by Gson, and every parameter has a default.
 * Four thresholds are private vars exposed through get/set properties, so they can be changed
 * after parsing. The sample rates, the repeat interval and the lag switch stay read-only. It
 * implements ModuleConfig and DurationProvider but not TimeProvider.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.DurationProvider
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

data class FpsConfig(
        @SerializedName("lagMonitorEnable") private val lagMonitorEnable: Boolean = false,
        @SerializedName("reportSampleRate") private val reportTimeSampleRate: Int = 1,
        @SerializedName("reportDeviceSampleRate") private val reportDeviceSampleRate: Int = 1,
        @SerializedName("repeatInterval") private val repeatInterval: Long = 5 * 1000L,
        @SerializedName("reportPB") var reportPB: Boolean = true, //是否上报pb
        @SerializedName("lowFpsCount") private var lowFpsCount: Int = 20,
        @SerializedName("lowFpsFrameMs") private var lowFpsFrameMs: Int = 13,
        @SerializedName("nativeLagMinTime") private var nativeLagMinTime: Long = 400L,
        @SerializedName("animationInterval") private var animationInterval: Long = 800L
): ModuleConfig, DurationProvider {

    /**
     * Defaults to 800.
     */
    var animationIntervalValue: Long
        get() = animationInterval
        set(value) {
            animationInterval = value
        }

    /**
     * Separate from isEnable: lagMonitorEnable defaults to false while reportPB defaults to true.
     */
    val isLagMonitorEnabled : Boolean
        get() = lagMonitorEnable

    /**
     * Defaults to 20.
     */
    var lowFpsCountValue: Int
        get() = lowFpsCount
        set(value) {
            lowFpsCount = value
        }

    /**
     * Defaults to 13.
     */
    var lowFpsFrameMsValue: Int
        get() = lowFpsFrameMs
        set(value) {
            lowFpsFrameMs = value
        }

    /**
     * Defaults to 400.
     */
    var nativeLagMin: Long
        get() = nativeLagMinTime
        set(value) {
            nativeLagMinTime = value
        }

    override fun getMinVersion(): Int {
        return reportTimeSampleRate
    }

    override fun getMaxVersion(): Int {
        return reportDeviceSampleRate
    }

    /**
     * Defaults to 5 * 1000 = 5,000 ms.
     */
    override fun getDurationMillis(): Long {
        return repeatInterval
    }

    override fun isEnable(): Boolean {
        return reportPB
    }

}
