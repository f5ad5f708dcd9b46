/*
 * Routes tracking events to the V3 or V2 user-action loggers. A TrackingEventV3 goes to
 * UserActionV3, while a TrackingEvent or a raw string goes to UserActionV2. A TrackerEvent goes to
 * send, which turns it into JSON and picks the logger from schemaVersion. Any other type,
 * including null, is dropped, and every throwable raised while logging is swallowed.
 */
package com.dalveren.sz.library.livechat.module

import com.dalveren.shopeetracker.bimodel.TrackingEvent
import com.dalveren.shopeetracker.model.TrackingEventV3
import com.dalveren.shopeetracker.model.UserActionV2
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.sdk.modules.app.tracker.EventTracker
import com.dalveren.sdk.modules.app.tracker.TrackerEvent

class TrackerModule : EventTracker {

    override fun track(event: Any?) {
        try {
            // Branches are tested top to bottom, so an object matching more than one type is
            // logged only by the first matching branch.
            when (event) {
                is TrackingEventV3 -> {
                    UserActionV3.create(event).log()
                }
                is TrackingEvent -> {
                    UserActionV2.create(event).log()
                }
                is String -> {
                    UserActionV2.create(event).log()
                }
                is TrackerEvent -> send(event)
            }
        } catch (e: Throwable) {
        }
    }

    override fun send(event: TrackerEvent?) {
        try {
            if (event != null) {
                // Only "v3" and "v2" are logged; any other schemaVersion, for example "v1" or
                // null, produces no log.
                if (event.schemaVersion == "v3") {
                    UserActionV3.create(
                        GsonUtils.toJson(
                            event,
                            false
                        )
                    ).log()
                }

                if (event.schemaVersion == "v2") {
                    UserActionV2.create(
                        GsonUtils.toJson(
                            event,
                            false
                        )
                    ).log()
                }
            }
        } catch (e: Throwable) {
        }
    }
}
