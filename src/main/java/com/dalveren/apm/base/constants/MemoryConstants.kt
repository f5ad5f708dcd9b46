package com.dalveren.apm.base.constants

object MemoryConstants {
    /**
     * WARN_RATIO is below CRITICAL_RATIO, so the warning level is crossed before the critical one.
     */
    const val WARN_RATIO = 0.8f
    
    const val CRITICAL_RATIO = 0.95f
    
    const val SHORT_TIMEOUT_MS = 2000L
    
    const val LONG_TIMEOUT_MS = 5000L

    /**
     * Low memory tag with the process ID appended
     */
    private val LOW_MEMORY_TAG = "LowMemory_" + android.os.Process.myPid()
    
    fun getLowMemoryTag(): String = LOW_MEMORY_TAG
}
