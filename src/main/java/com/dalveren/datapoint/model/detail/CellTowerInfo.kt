/*
 * Holds one cell tower reading that Gson maps by the SerializedName keys. Every property has an
 * initializer, so a key missing from the JSON leaves numbers at 0 and text at an empty string.
 */
package com.dalveren.datapoint.model.detail

import com.google.gson.annotations.SerializedName

class CellTowerInfo {
    @SerializedName("cellId")
    var cellId: Long = 0

    @SerializedName("locationAreaCode")
    var locationAreaCode: Long = 0

    @SerializedName("mobileCountryCode")
    var mobileCountryCode: String = ""

    @SerializedName("mobileNetworkCode")
    var mobileNetworkCode: String = ""

    @SerializedName("radioType")
    var radioType: String = ""

    @SerializedName("signalStrength")
    var signalStrength: Long = 0

    @SerializedName("timingAdvance")
    var timingAdvance: Long = 0
}
