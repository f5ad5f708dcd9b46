/*
 * Static hooks that notify every listener of the observer currently held in observers: dispatch
 * start passes null, dispatch end passes the message. When no observer is held they do nothing.
 */
package com.dalveren.apm.looper.observer.v2

import android.os.Looper
import android.os.Message
import com.dalveren.apm.looper.observer.LooperPrinterObserver

class LooperPrinterObserverV2(looper: Looper?) : LooperPrinterObserver(looper) {

    @Synchronized
    override fun onRelease() {
        // Drops the looper reference under the instance lock.
        looper = null
    }

    companion object {
        @JvmStatic
        fun messageDispatchStaring() {
            LooperPrinterObserver.observers.get()?.run {
                listeners.forEach {
                    it.start(null)
                }
            }
        }

        @JvmStatic
        fun messageDispatchEnd(msg: Message) {
            LooperPrinterObserver.observers.get()?.run {
                listeners.forEach {
                    it.stop(msg)
                }
            }
        }
    }
}
