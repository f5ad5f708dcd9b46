/*
 * Summary of the CPU serialized by Gson, with JSON keys fixed by SerializedName: core count,
 * names, joined ABIs and per-core details.
 */
package com.dalveren.hamster.base.hardware

import com.google.gson.annotations.SerializedName

data class CpuParamsInfo(
        @SerializedName("coreNum") val coreNum: Int = 0,
        @SerializedName("cpuName") val cpuName: String?,
        @SerializedName("hardware") val hardware: String?,
        @SerializedName("cpuAbi") val cpuAbi: String?,
        @SerializedName("singleCoreInfo") val singleCoreInfo: List<SingleCpuCoreParam>?
)
