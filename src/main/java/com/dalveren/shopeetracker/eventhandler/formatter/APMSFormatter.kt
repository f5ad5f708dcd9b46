/*
 * Passes APMS user actions through unchanged, returning the same instance.
 */
package com.dalveren.shopeetracker.eventhandler.formatter

import com.dalveren.shopeetracker.model.UserAction

object APMSFormatter {

    fun handle(userAction: UserAction): UserAction {
        return userAction
    }
}
