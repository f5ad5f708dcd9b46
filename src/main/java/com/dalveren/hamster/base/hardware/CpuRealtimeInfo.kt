/*
 * Holds one realtime CPU usage sample for Gson, whose SerializedName keys keep the JSON stable if
 * properties are renamed.
 */
package com.dalveren.hamster.base.hardware

import com.google.gson.annotations.SerializedName

/**
 * Brand and SDK level default from android.os.Build when an instance is constructed; percentages
 * are strings defaulting to "0", and timeStamp -1 marks no time set.
 */
data class CpuRealtimeInfo(
    @SerializedName("timeStamp")
    var timeStamp: Long = -1L,
    @SerializedName("sdkVersion")
    val sdkVersion: Int = android.os.Build.VERSION.SDK_INT,
    @SerializedName("deviceBrand")
    val deviceBrand: String = android.os.Build.BRAND,
    @SerializedName("cpuUsagePc")
    var cpuUsagePc: String = "0",
    @SerializedName("appUsagePc")
    var appUsagePc: String = "0",
    @SerializedName("userPc")
    var userPc: String = "0",
    @SerializedName("systemPc")
    var systemPc: String = "0",
    @SerializedName("ioWaitionPc")
    var ioWaitionPc: String = "0" // 由于 I/O操作而导致CPU处于空闲状态的时间百分占比
)
