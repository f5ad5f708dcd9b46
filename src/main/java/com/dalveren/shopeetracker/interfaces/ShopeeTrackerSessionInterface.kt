/*
 * Callback that receives the new id when the tracking session changes.
 */
package com.dalveren.shopeetracker.interfaces

interface ShopeeTrackerSessionInterface {
    fun sessionIdChanged(sessionId: String)
}
