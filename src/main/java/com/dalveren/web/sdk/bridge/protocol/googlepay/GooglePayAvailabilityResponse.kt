/*
 * Availability reply that reports its status as an integer flag rather than as a Boolean.
 */
package com.dalveren.web.sdk.bridge.protocol.googlepay

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.DownloadResult

data class GooglePayAvailabilityResponse(

    @SerializedName("availabilityStatus")
    val availabilityStatus: Int
) : DownloadResult() {
    companion object {

        /**
         * Lets callers write GooglePayAvailabilityResponse(true) to get status 1, or false to get
         * status 0.
         */
        operator fun invoke(available: Boolean): GooglePayAvailabilityResponse {
            return GooglePayAvailabilityResponse(if (available) 1 else 0)
        }
    }
}
