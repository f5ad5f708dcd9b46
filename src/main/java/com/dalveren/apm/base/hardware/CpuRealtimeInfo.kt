/*
 * Holds one CPU usage sample for Gson. The defaults describe an empty sample, with timeStamp -1
 * and every percentage "0", while SDK level and brand come from Build at construction.
 */
package com.dalveren.apm.base.hardware

import android.os.Build
import com.google.gson.annotations.SerializedName

data class CpuRealtimeInfo(
    @SerializedName("timeStamp")
    var timeStamp: Long = -1,
    @SerializedName("sdkVersion")
    val sdkVersion: Int = Build.VERSION.SDK_INT,
    @SerializedName("deviceBrand")
    val deviceBrand: String = Build.BRAND,
    @SerializedName("cpuUsagePc")
    var cpuUsagePc: String = "0",
    @SerializedName("appUsagePc")
    var appUsagePc: String = "0",
    @SerializedName("userPc")
    var userPc: String = "0",
    @SerializedName("systemPc")
    var systemPc: String = "0",
    @SerializedName("ioWaitionPc")
    var ioWaitionPc: String = "0"
)
