/*
 * Waits on awaitReady(), and for an active ExtensionState repeats the wait every duration
 * milliseconds until isActive turns false.
 */
package com.dalveren.apm.base.thread

import com.dalveren.apm.base.api.module.ext.ExtensionState
import com.dalveren.apm.base.api.module.ext.SuspendableExtension
import kotlinx.coroutines.delay

suspend fun <T : SuspendableExtension> T.runOrRepeat() = when (this) {
    is ExtensionState -> {
        if (!isActive) {
            awaitReady()
        } else {
            // Unless paused, the first wait is delayed one duration; after that, isActive is
            // checked after each delay, before the next awaitReady().
            if (!isPaused) {
                delay(duration)
            }
            awaitReady()
            while (true) {
                delay(duration)
                if (!isActive) {
                    break
                }
                awaitReady()
            }
        }
    }
    else -> {
        awaitReady()
    }
}
