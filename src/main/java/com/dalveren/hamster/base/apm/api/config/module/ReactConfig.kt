/*
 * Holds the Gson-parsed settings for the React module and implements both ModuleConfig and
 * DurationProvider; reportPB is the only var and defaults to false here.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.DurationProvider
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

/**
 * reportTimeSampleRate is read from the JSON key reportSampleRate, not reportTimeSampleRate;
 * fpsInterval (default 5000) belongs to this class alone.
 */
data class ReactConfig(
    @SerializedName("reportSampleRate")
    override val reportTimeSampleRate: Int = 1,

    @SerializedName("reportDeviceSampleRate")
    override val reportDeviceSampleRate: Int = 1,

    @SerializedName("repeatInterval")
    override val repeatInterval: Long = 2000,

    @SerializedName("reportPB")
    override var reportPB: Boolean = false,

    @SerializedName("fpsInterval")
    val fpsInterval: Long = 5000
) : ModuleConfig, DurationProvider
