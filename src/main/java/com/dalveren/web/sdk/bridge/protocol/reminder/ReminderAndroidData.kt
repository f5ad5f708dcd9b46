/*
 * Holds the Android-only message and redirect of a reminder; either may be null.
 */
package com.dalveren.web.sdk.bridge.protocol.reminder

data class ReminderAndroidData(
    val message: String?,
    val redirect: String?
)
