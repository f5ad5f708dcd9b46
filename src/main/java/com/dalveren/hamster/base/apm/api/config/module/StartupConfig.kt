/*
 * Holds the Gson-parsed settings for the startup module, with the same JSON keys and defaults as
 * OkTcpConfig: sample rates of 1 and reportPB true.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

data class StartupConfig(
    @SerializedName("reportTimeSampleRate")
    override val reportTimeSampleRate: Int = 1,

    @SerializedName("reportDeviceSampleRate")
    override val reportDeviceSampleRate: Int = 1,

    @SerializedName("reportPB")
    override var reportPB: Boolean = true
) : ModuleConfig
