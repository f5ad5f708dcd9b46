package com.dalveren.shopeetracker.strategy

/**
 * Upload rule for one event type: a send is queued once threshold events are counted, at most
 * once per interval seconds, and each request carries up to batchNumber events.
 */
class EventTypeStrategy(
    val batchNumber: Int,
    val threshold: Int = 10,
    val interval: Int = 30,
    val enable: Boolean = true
) {
    var currentCount = 0
    var lastSendTime = 0L
}
