package com.dalveren.apm.io.monitor

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Streams found unclosed, each as its allocation stack text, for the unclosed-stream screen.
 */
object IOCloseLeakMonitor {
    val leakList = CopyOnWriteArrayList<String>()
}
