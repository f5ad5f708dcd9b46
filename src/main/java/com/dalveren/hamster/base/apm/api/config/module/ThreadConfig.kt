/*
 * Holds the Gson-parsed settings for the thread module; reportTimeSampleRate is read from the JSON
 * key reportSampleRate, and reportPB defaults to false.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

/**
 * optimizeStackSize is not part of ModuleConfig and defaults to a negative value, -1024 * 512 =
 * -524288.
 */
data class ThreadConfig(
    @SerializedName("reportSampleRate")
    override val reportTimeSampleRate: Int = 1,

    @SerializedName("reportDeviceSampleRate")
    override val reportDeviceSampleRate: Int = 1,

    @SerializedName("optimizeStackSize")
    val optimizeStackSize: Int = -1024 * 512,

    @SerializedName("reportPB")
    override var reportPB: Boolean = false
) : ModuleConfig
