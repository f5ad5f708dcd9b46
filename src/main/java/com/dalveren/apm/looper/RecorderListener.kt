/*
 * Forwards looper dispatch events into a LooperRecorder: a start marks the recorder idle, and a
 * stop records either the dispatched Message or a logged string.
 */
package com.dalveren.apm.looper

import android.os.Message
import com.dalveren.apm.looper.observer.api.LooperListener
import com.dalveren.apm.looper.recorders.LooperRecorder

class RecorderListener(val recorder: LooperRecorder) : LooperListener() {
    override fun start(msg: Any?) {
        super.start(msg)
        recorder.onIdle()
    }

    override fun stop(msg: Any?) {
        super.stop(msg)
        when (msg) {
            is Message -> {
                recorder.dispatchMessage(msg)
            }
            is String, null -> {
                // A null msg reaches logEvent as a null string, and other types are dropped.
                recorder.logEvent(msg as String?)
            }
        }
    }

    /**
     * Gets if the listener is ignored.
     * @return [Boolean]
     */
    override fun isIgnored(): Boolean = true
}
