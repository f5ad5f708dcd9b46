/*
 * Holds the Gson-parsed settings for the storage module and implements ModuleConfig,
 * DurationProvider and TimeProvider; its overridden taskDelayTime defaults to 10000 and
 * repeatInterval to 43200000.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.DurationProvider
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig
import com.dalveren.hamster.base.apm.api.config.module.base.TimeProvider

/**
 * Two Kotlin names differ from their JSON keys: reportTimeSampleRate reads reportSampleRate, and
 * collectTopN reads calcTopN; fileDepth stays null unless a value is given, and lowStorageSpaceMB
 * defaults to 300.
 */
data class StorageConfig(
    @SerializedName("reportSampleRate")
    override val reportTimeSampleRate: Int = 1,

    @SerializedName("reportDeviceSampleRate")
    override val reportDeviceSampleRate: Int = 1,

    @SerializedName("taskDelayTime")
    override val taskDelayTime: Long = 10000,

    @SerializedName("repeatInterval")
    override val repeatInterval: Long = 43200000,

    @SerializedName("reportPB")
    override var reportPB: Boolean = true,

    @SerializedName("lowStorageSpaceMB")
    val lowStorageSpaceMB: Int = 300,

    @SerializedName("calcTopN")
    val collectTopN: Int = 5,

    @SerializedName("fileDepth")
    val fileDepth: Int? = null
) : ModuleConfig, DurationProvider, TimeProvider
