package com.dalveren.apm.react.page.monitor.meta

object MonitorMetaStore {
    // Key: hash code of the page path
    // Value: corresponding page metrics data
    val pageMetrics : HashMap <Int, PageMetrics> = HashMap()

    /**
     * Zero means "not recorded". The interactive-end check rejects it, and reset() restores it.
     */
    var loginToHomePageBeginTime : Long = 0L
    var loginToHomePageInteractiveEndTime :Long= 0L

    fun reset() {
        loginToHomePageBeginTime = 0L
        loginToHomePageInteractiveEndTime = 0L
    }
}
