package com.dalveren.apm.looper.observer.v1

import android.os.Looper
import android.util.Printer
import com.dalveren.apm.looper.observer.LooperPrinterObserver

/**
 * Observes a looper through its message-logging printer: the looper prints a line starting with
 * ">>>>> Dispatching" before each message and one starting with "<<<<< Finished" after it.
 */
class LooperPrinterObserverV1(looper: Looper?) : LooperPrinterObserver(looper) {

    private val printer = Printer { line ->
        if (line.startsWith(">>>>> Dispatching")) {
            listeners.forEach { it.start(null) }
        } else if (line.startsWith("<<<<< Finished")) {
            listeners.forEach { it.stop(null) }
        }
    }

    init {
        looper?.setMessageLogging(printer)
    }

    @Synchronized
    override fun onRelease() {
        looper?.setMessageLogging(null)
        looper = null
    }
}
