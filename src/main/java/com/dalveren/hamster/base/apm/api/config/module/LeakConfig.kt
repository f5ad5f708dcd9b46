/*
 * Holds memory-leak reporting settings parsed by Gson: two sample rates exposed through
 * ModuleConfig, a reportPB switch that is off by default, and an optional ignore list of
 * LeakMatcher entries.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig
import com.dalveren.hamster.base.apm.api.leak.LeakMatcher

/**
 * ignoreObjects is null when the leakIgnoreList key is absent, so readers must null-check it.
 */
data class LeakConfig(
        @SerializedName("reportSampleRate") private val reportTimeSampleRate: Int = 1, //接口上报SampleRate
        @SerializedName("reportDeviceSampleRate") private val reportDeviceSampleRate: Int = 1, //接口上报deviceSampleRate
        @SerializedName("reportPB") var reportPB: Boolean = false, //是否上报pb
        @SerializedName("leakIgnoreList") val ignoreObjects: MutableList<LeakMatcher>? = null //内存泄露白名单
): ModuleConfig {

    override fun getMinVersion(): Int {
        return reportTimeSampleRate
    }

    override fun getMaxVersion(): Int {
        return reportDeviceSampleRate
    }

    override fun isEnable(): Boolean {
        return reportPB
    }

}
