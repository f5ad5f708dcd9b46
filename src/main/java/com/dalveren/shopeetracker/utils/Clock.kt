package com.dalveren.shopeetracker.utils

/**
 * Source of the current time in milliseconds.
 */
interface Clock {
    fun currentTime(): Long
}
