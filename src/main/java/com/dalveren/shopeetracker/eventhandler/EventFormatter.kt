/*
 * Picks a formatter for a raw event and returns its formatted form. Returns null when no formatter
 * matches.
 */
package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.eventhandler.formatter.APMSFormatter
import com.dalveren.shopeetracker.eventhandler.formatter.DataPointFormatter
import com.dalveren.shopeetracker.eventhandler.formatter.PerformanceFormatter
import com.dalveren.shopeetracker.eventhandler.formatter.V3Formatter
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.shopeetracker.utils.Logger
import com.dalveren.userpath.UserPathManager

object EventFormatter {

    fun formatterEvent(userAction: UserAction): UserAction? {
        var formatterRaw: UserAction? = null
        try {
            formatterRaw = when {
                EventUtils.isV3Event(userAction) -> {
                    val userActionV3 = V3Formatter.handle(userAction)
                    // Only a result that is a UserActionV3 is recorded in the user path. The
                    // result is returned either way.
                    if (userActionV3 is UserActionV3) {
                        UserPathManager.track(userActionV3)
                    }
                    userActionV3
                }
                EventUtils.isDataPointEvent(userAction) -> {
                    DataPointFormatter.handle(userAction)
                }
                EventUtils.isPerformanceEvent(userAction) -> {
                    PerformanceFormatter.handle(userAction)
                }
                EventUtils.isAPMSEvent(userAction) -> {
                    APMSFormatter.handle(userAction)
                }
                else -> {
                    Logger.warn("Not support type ${userAction.type}")
                    null
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return formatterRaw
    }

}
