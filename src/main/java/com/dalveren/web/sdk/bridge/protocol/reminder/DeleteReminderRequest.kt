/*
 * Names the reminder to delete; the id is nullable, so its absence must be handled.
 */
package com.dalveren.web.sdk.bridge.protocol.reminder

data class DeleteReminderRequest(
    val reminderId: String?
)
