package com.dalveren.apm.startup.monitor.meta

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

    //is startup has been reported
    var isReported = false

    //first activity name
    var firstActivityName = ""

    //lifecycle data of all activities, keyed by hashCode
    var pageCycle = HashMap<Int, PageCycle>()
}
