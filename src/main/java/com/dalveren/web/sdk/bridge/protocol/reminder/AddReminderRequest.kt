/*
 * Holds the fields of a request to add a reminder; the Android-specific message and redirect are
 * read through null-safe getters.
 */
package com.dalveren.web.sdk.bridge.protocol.reminder

data class AddReminderRequest(
    val title: String?,
    val startDate: Int?,
    val endDate: Int?,
    val reminderOffset: Int?,
    val android: ReminderAndroidData?
) {
    /**
     * Returns an empty string when android or its message is null, so callers never receive null.
     */
    fun getMessage(): String {
        return android?.message ?: ""
    }

    fun getRedirect(): String {
        return android?.redirect ?: ""
    }
}
