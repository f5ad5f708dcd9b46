/*
 * One Wi-Fi scan entry for Gson; ssid reads the upper-case "SSID" key, and missing keys keep their
 * defaults.
 */
package com.dalveren.datapoint.model.detail

import com.google.gson.annotations.SerializedName

class WifiInfo {
    @SerializedName("channel")
    var channel: Int = 0

    @SerializedName("macAddress")
    var macAddress: String = ""

    @SerializedName("SSID")
    var ssid: String = ""

    @SerializedName("signalStrength")
    var signalStrength: Int = 0
}
