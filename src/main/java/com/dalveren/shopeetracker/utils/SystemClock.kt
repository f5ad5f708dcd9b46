package com.dalveren.shopeetracker.utils

/**
 * Clock implementation using the System clock.
 */
class SystemClock : Clock {

    override fun currentTime(): Long {
        // Wall-clock milliseconds since the epoch; it can jump if the device time changes.
        return System.currentTimeMillis()
    }
}
