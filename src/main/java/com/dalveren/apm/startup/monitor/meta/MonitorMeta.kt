package com.dalveren.apm.startup.monitor.meta

import java.util.concurrent.ConcurrentHashMap

/**
 * These data is transient status，
 */
object MonitorMeta {
    //first activity's hashCode
    var firstActivityCode = 0

    // is started running its first activity，only run once.
    var hasFirstActivity = false

    //current Activity's hashCode
    var currentPageCode = 0

    //is startup has been reported; written by the report coroutine, read on the main thread
    @Volatile
    var isReported = false

    //first activity name
    var firstActivityName = ""

    //lifecycle data of all activities, keyed by hashCode; filled on the main thread and cleared
    //by the report coroutine
    var pageCycle = ConcurrentHashMap<Int, PageCycle>()
}
