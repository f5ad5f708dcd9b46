/*
 * Sampling settings read from the "sampleConfig" key of HamsterConfig. By default sampling is off,
 * and the task list holds only "block", with ration 30, count 3, and sampleTime and nextInterval
 * both 3000 ms.
 */
package com.dalveren.hamster.base.apm.api.config

import com.google.gson.annotations.SerializedName

data class SampleConfig(
        // 是否进行过滤
        @SerializedName("enable")
        val enable: Boolean = false,

        // 默认只过滤block
        @SerializedName("sampleTaskName")
        val sampleTaskName: List<String>? = listOf("block"),

        // 默认比例
        @SerializedName("ration")
        val ration: Int = 30,

        @SerializedName("count")
        val count: Int = 3,

        @SerializedName("sampleTime")
        val sampleTime: Long = 3000L,

        // 下次采样的时间间隔
        @SerializedName("nextInterval")
        val nextInterval: Long = 3000L
)
