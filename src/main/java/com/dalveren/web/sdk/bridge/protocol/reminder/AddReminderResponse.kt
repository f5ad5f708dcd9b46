/*
 * Carries the id of an added reminder as a DownloadResult subtype.
 */
package com.dalveren.web.sdk.bridge.protocol.reminder

import com.dalveren.navigator.DownloadResult

data class AddReminderResponse(
    val reminderId: String
): DownloadResult()
