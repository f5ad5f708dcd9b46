/*
 * Reads memory once at construction; freeMemory is the heap limit minus the heap in use (total −
 * free), divided by 1024.
 */
package com.dalveren.libdeviceinfo.app

import android.os.Debug

class AppMemoryInfo {

    private val runtime: Runtime = Runtime.getRuntime()

    val pss: Int = Debug.getPss().toInt()
    val maxMemory: Long = runtime.maxMemory() / 1024
    val freeMemory: Long =  (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory())/ 1024
}
