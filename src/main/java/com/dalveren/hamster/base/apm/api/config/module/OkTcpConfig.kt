/*
 * Holds the Gson-parsed settings for the OkTcp module: two sample rates that default to 1, and a
 * mutable reportPB flag that defaults to true.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig

data class OkTcpConfig(
    @SerializedName("reportTimeSampleRate")
    override val reportTimeSampleRate: Int = 1,

    @SerializedName("reportDeviceSampleRate")
    override val reportDeviceSampleRate: Int = 1,

    @SerializedName("reportPB")
    override var reportPB: Boolean = true
) : ModuleConfig
