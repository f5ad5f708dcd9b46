/*
 * Gson model for the CPU report; each SerializedName fixes the JSON key, so renaming a property
 * leaves output keys unchanged.
 */
package com.dalveren.apm.base.hardware

import com.google.gson.annotations.SerializedName

data class CpuParamsInfo(
    @SerializedName("coreNum")
    val coreNum: Int = 0,
    @SerializedName("cpuName")
    val cpuName: String?,
    @SerializedName("hardware")
    val hardware: String?,
    @SerializedName("cpuAbi")
    val cpuAbi: String?,
    @SerializedName("singleCoreInfo")
    val singleCoreInfo: MutableList<SingleCpuCoreParam>?
)
