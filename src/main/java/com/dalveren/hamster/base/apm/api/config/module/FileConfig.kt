/*
 * Holds file-scan settings that Gson reads from the JSON keys named in SerializedName. Every
 * constructor parameter has a default, so Kotlin also generates a no-arg constructor and any
 * missing key keeps its default. Most fields are private and are read either through plain getters
 * or through the ModuleConfig, DurationProvider and TimeProvider overrides, so callers see them
 * under interface names rather than JSON names.
 */
package com.dalveren.hamster.base.apm.api.config.module

import com.google.gson.annotations.SerializedName
import com.dalveren.hamster.base.apm.api.config.module.base.DurationProvider
import com.dalveren.hamster.base.apm.api.config.module.base.ModuleConfig
import com.dalveren.hamster.base.apm.api.config.module.base.TimeProvider

/**
 * Only reportPB is a var. The list getters hand out the mutable lists themselves, so callers can
 * still change their contents.
 */
data class FileConfig(
        @SerializedName("reportSampleRate") private val reportTimeSampleRate: Int = 1, //接口上报SampleRate
        @SerializedName("reportDeviceSampleRate") private val reportDeviceSampleRate: Int = 1, //接口上报deviceSampleRate
        @SerializedName("taskDelayTime") private val taskDelayTime: Long = 10000L, //延迟上报时间（毫秒）
        @SerializedName("repeatInterval") private val repeatInterval: Long = 1 * 12 * 60 * 60 * 1000L, //定时检查时间 默认12小时
        @SerializedName("reportPB") var reportPB: Boolean = false, //是否上报pb
        @SerializedName("minFileSize") private val minFileSize: Long = 50 * 1024L,
        @SerializedName("androidDataDirs") private val androidDataDirs: MutableList<String>? = null,
        @SerializedName("dataDataDirs") private val dataDataDirs: MutableList<String>? = arrayListOf("shared_prefs", "cache/apm/", "files"),
        @SerializedName("fileSdDirs") private val fileSdDirs: MutableList<String>? = null,
        @SerializedName("checkDataBase") private val checkDataBase: Boolean = false, //是否采集数据库相关的文件或目录
        @SerializedName("fileDepth") private val fileDepth: Int = 3
): ModuleConfig, DurationProvider, TimeProvider {

    /**
     * Defaults to 3.
     */
    val depth: Int
        get() = fileDepth

    /**
     * Defaults to 50 * 1024 = 51,200.
     */
    val minSize: Long
        get() = minFileSize

    /**
     * androidDirs and sdDirs are null unless configured, so callers must null-check them, while
     * dataDirs starts with three relative entries.
     */
    val androidDirs: MutableList<String>?
        get() = androidDataDirs

    val dataDirs: MutableList<String>?
        get() = dataDataDirs

    val sdDirs: MutableList<String>?
        get() = fileSdDirs

    val isCheckDataBaseFlag: Boolean
        get() = checkDataBase

    /**
     * Returns the value read from the reportSampleRate key, and getMaxVersion returns
     * reportDeviceSampleRate; both default to 1.
     */
    override fun getMinVersion(): Int {
        return reportTimeSampleRate
    }

    override fun getMaxVersion(): Int {
        return reportDeviceSampleRate
    }

    override fun getTimeMillis(): Long {
        return taskDelayTime
    }

    /**
     * With the default this is 1 * 12 * 60 * 60 * 1000 = 43,200,000 ms.
     */
    override fun getDurationMillis(): Long {
        return repeatInterval
    }

    /**
     * Ties enablement to reportPB, which defaults to false here.
     */
    override fun isEnable(): Boolean {
        return reportPB
    }


}
