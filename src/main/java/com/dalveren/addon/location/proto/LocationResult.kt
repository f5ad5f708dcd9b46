package com.dalveren.addon.location.proto

import com.google.gson.annotations.SerializedName
import com.dalveren.addon.common.BaseModel

/**
 * Unset fields keep their defaults, so failures still carry latitude and longitude of 0.0.
 */
class LocationResult(
        /**
         * 1 when a location was found, 0 on failure, 2 for a denied permission on the web bridge
         */
        @SerializedName("status") val status: Int = 0,
        @SerializedName("latitude") val latitude: Double = 0.0,
        @SerializedName("longitude") val longitude: Double = 0.0,
        @SerializedName("error") val error: Int = 0
) : BaseModel()
