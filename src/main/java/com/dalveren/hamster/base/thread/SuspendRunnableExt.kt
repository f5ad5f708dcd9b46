/*
 * Flushes a Flusher once; an enabled Monitor instead flushes every getTimestamp() milliseconds
 * until it reports disabled.
 */
package com.dalveren.hamster.base.thread

import com.dalveren.hamster.base.apm.api.module.ext.Flusher
import com.dalveren.hamster.base.apm.api.module.ext.Monitor
import kotlinx.coroutines.delay

suspend fun <T : Flusher> T.runOrRepeat() {
    if (this !is Monitor) {
        flush()
    } else if (!isEnabled()) {
        flush()
    } else {
        // A monitor that is not yet running waits one interval before its first flush.
        if (!isRunning()) {
            delay(getTimestamp())
        }
        flush()
        while (true) {
            delay(getTimestamp())
            if (!isEnabled()) {
                break
            }
            flush()
        }
    }
}
