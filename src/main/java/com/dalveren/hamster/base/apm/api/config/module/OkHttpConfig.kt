/*
 * Holds HTTP reporting settings parsed by Gson, where reportPB, true by default, drives isEnable.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

/**
 * The first sample rate is read from the JSON key reportTimeSampleRate here, whereas the other
 * module configs read it from reportSampleRate.
 */
data class OkHttpConfig(
        @SerializedName("reportTimeSampleRate") private val reportTimeSampleRate: Int = 1, //接口上报SampleRate
        @SerializedName("reportDeviceSampleRate") private val reportDeviceSampleRate: Int = 1, //接口上报deviceSampleRate
        @SerializedName("reportPB") var reportPB: Boolean = true //是否上报pb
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
