/*
 * Groups one location report for Gson: base, coordinates, altitude, timestamp, the permission and
 * service flags, and nested lists of CellTowerInfo and WifiInfo readings. All fields are nullable
 * with null defaults, so keys absent from the JSON stay null.
 */
package com.dalveren.datapoint.model.detail

import com.google.gson.annotations.SerializedName

data class LocationInfo(
     @SerializedName("base")
     var base: Int? = null,

     @SerializedName("longitude")
     var longitude: Long? = null,

     @SerializedName("latitude")
     var latitude: Long? = null,

     @SerializedName("location_timestamp")
     var locationTimestamp: Int? = null,

     @SerializedName("location_permission")
     var locationPermission: Boolean? = null,

     @SerializedName("location_service")
     var locationService: Boolean? = null,

     @SerializedName("altitude")
     var altitude: Long? = null,

     @SerializedName("celltower_list")
     var celltowerList: List<CellTowerInfo>? = null,

     @SerializedName("wifi_list")
     var wifiList: List<WifiInfo>? = null
)
