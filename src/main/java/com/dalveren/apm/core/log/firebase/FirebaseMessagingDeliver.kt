/*
 * Handles a push data map: only when the type key equals "push_type_app_log" does it parse the
 * content entry as JSON into a LogConfigItem and pass it to the log module's push upload. Any
 * exception from parsing or uploading is logged, not rethrown, and other messages are ignored.
 */
package com.dalveren.apm.core.log.firebase

import com.dalveren.apm.base.api.logger.LogConfigItem
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.core.Apm

object FirebaseMessagingDeliver {

    private const val TAG = "FirebaseMessagingDeliver"
    fun pushConfigManager(remoteMessage: Map<String, String>) {
        if (remoteMessage.isNotEmpty()) {
            if (remoteMessage["mdap_notification_type"] == "push_type_app_log") {
                try {
                    val pushMessage: LogConfigItem = GsonHolder.gson.fromJson(remoteMessage["mdap_notification_content"], LogConfigItem::class.java)

                    val log = Apm.log()

                    log.uploadLogByPush(pushMessage)

                    ApmLog.debug(TAG, "Message data map: $pushMessage")
                } catch (e: Exception) {
                    ApmLog.errorWithThrowable(TAG, e)
                }
            }
        }
    }
}
