package com.dalveren.hamster.base.apm.api.leak

/**
 * Defines interfaces for callback to detect leak
 */
interface LeakListener {
    /**
     * obj is typed Any, so any kind of object can be reported.
     */
    fun onLeakDetected(obj: Any, desc: String)
}
