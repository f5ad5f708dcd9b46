/*
 * Gson-mapped upload request that carries optional categories and the source that triggered it,
 * with equality that accounts for null categories.
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.DownloadResult

data class UploadDeviceInfoRequest(
    @SerializedName("categories")
    val categories: Array<String>?,

    @SerializedName("triggerSource")
    val triggerSource: String
) : DownloadResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadDeviceInfoRequest

        // If both arrays are null they are equal, and if only one is null they differ. Otherwise
        // the elements are compared in order.
        if (categories != null) {
            if (other.categories == null || !categories.contentEquals(other.categories)) return false
        } else if (other.categories != null) return false
        if (triggerSource != other.triggerSource) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: null categories with triggerSource "x" hash to 31*0 + "x".hashCode().
        return 31 * (categories?.contentHashCode() ?: 0) + triggerSource.hashCode()
    }
}
