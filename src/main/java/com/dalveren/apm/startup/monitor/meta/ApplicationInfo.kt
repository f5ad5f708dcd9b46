/*
 * Holds process-wide startup timestamps and splash state in a singleton, with -1 and 0 marking
 * values not yet recorded; reset() puts the launch type, timings and splash flags back to those
 * markers.
 */
package com.dalveren.apm.startup.monitor.meta

object ApplicationInfo {

    var launchType = -1

    var mainName = ""

    //baseApplication =================
    var appAttachBegin = 0L
    var appAttachEnd = 0L
    var appCreateBegin = 0L
    var appCreateEnd = 0L
    //baseApplication end =================

    var customizedAppEnd = 0L

    //splash status
    var hasSplash = false
    var splashDuration = 0L
    var splashCreateTime = 0L
    var splashNames : ArrayList<String> = arrayListOf()

    fun reset() {
        launchType = -1
        appAttachBegin = 0L
        appAttachEnd = 0L
        appCreateBegin = 0L
        appCreateEnd = 0L
        customizedAppEnd = 0L
        hasSplash = false
        splashDuration = 0L
        splashCreateTime = 0L
    }
}
