/*
 * Gson-mapped payload that carries category names and a task identifier under the JSON keys
 * categories and taskID.
 */
package com.dalveren.web.sdk.bridge.protocol.deviceinfo

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.DownloadResult

data class EventDetails(
    @SerializedName("categories")
    val categories: Array<String>,

    @SerializedName("taskID")
    val taskId: String
) : DownloadResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EventDetails

        // Arrays need contentEquals because the generated data class equality compares array
        // references, so two payloads with the same contents would otherwise be unequal.
        if (!categories.contentEquals(other.categories)) return false
        if (taskId != other.taskId) return false

        return true
    }

    override fun hashCode(): Int {
        return categories.contentHashCode()
    }
}
