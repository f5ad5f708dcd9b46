/*
 * Classifies events by their numeric type or by the "type" field of their JSON payload, and checks
 * payload byte size.
 */
package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.utils.GsonUtils

internal object EventUtils {

    fun isV3Event(userAction: UserAction): Boolean {
        // The payload is parsed on every call. Only a "type" field whose string value is exactly
        // "v3" matches.
        return GsonUtils.fromString(userAction.actionData).get("type")?.asString == "v3"
    }

    fun isDataPointEvent(userAction: UserAction): Boolean {
        return userAction.type == 4
    }

    fun isPerformanceEvent(userAction: UserAction): Boolean {
        return userAction.type == 3
    }

    fun isAPMSEvent(userAction: UserAction): Boolean {
        return userAction.type == 5
    }
    fun isOverSize(userAction: UserAction,max: Int): Boolean {
        // Uses the UTF-8 byte length and an inclusive limit, so a payload of exactly max bytes
        // already counts as oversize.
        return userAction.actionData.toByteArray().size >= max
    }

}
