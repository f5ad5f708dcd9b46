/*
 * Describes one CPU core's parameters as a Gson record, keyed by stable SerializedName names.
 */
package com.dalveren.hamster.base.hardware

import com.google.gson.annotations.SerializedName

/**
 * Only index has a default (0); every other field is a nullable String without a default, so each
 * caller must pass all of them, possibly null.
 */
data class SingleCpuCoreParam(
    @SerializedName("index")
    var index :Int = 0,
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
