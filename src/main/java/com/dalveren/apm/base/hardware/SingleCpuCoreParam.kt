/*
 * Describes one CPU core for Gson, with JSON keys equal to the property names. Only index has a
 * default (0); every other property is nullable but has no default, so each must be passed
 * explicitly.
 */
package com.dalveren.apm.base.hardware

import com.google.gson.annotations.SerializedName

data class SingleCpuCoreParam(
    @SerializedName("index")
    var index: Int = 0,
    @SerializedName("moduleName")
    var moduleName: String?,
    @SerializedName("cpuPart")
    var cpuPart: String?,
    @SerializedName("bogomips")
    var bogomips: String?,
    @SerializedName("features")
    var features: String?,
    @SerializedName("cpuImplementer")
    var cpuImplementer: String?,
    @SerializedName("cpuArchitecture")
    var cpuArchitecture: String?,
    @SerializedName("cpuVariant")
    var cpuVariant: String?,
    @SerializedName("maxFrequency")
    var maxFrequency: String?,
    @SerializedName("minFrequency")
    var minFrequency: String?
)
