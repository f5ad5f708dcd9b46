/*
 * Callbacks for activity lifecycle phases, each with a begin and end time, plus focus, draw and
 * foreground or background events. Every method has an empty default body, so an implementer
 * overrides only the events it needs.
 */
package com.dalveren.apm.base.api.activity

import android.app.Activity

interface ActivityLifecycleListener {
    fun onCreateBegin(activity: Activity, time: Long) {}
    fun onCreateEnd(activity: Activity, time: Long) {}
    fun onStartBegin(activity: Activity, time: Long) {}
    fun onStartEnd(activity: Activity, time: Long) {}
    fun onResumeBegin(activity: Activity, time: Long) {}
    fun onResumeEnd(activity: Activity, time: Long) {}
    fun onPauseBegin(activity: Activity, time: Long) {}
    fun onPauseEnd(activity: Activity, time: Long) {}
    fun onRestartBegin(activity: Activity, time: Long) {}
    fun onRestartEnd(activity: Activity, time: Long) {}
    /**
     * Takes no Activity, unlike the per-activity callbacks.
     */
    fun onWindowFocusChanged(hasFocus: Boolean, time: Long) {}
    fun onDraw(time: Long) {}
    fun onBackground(activity: Activity) {}
    fun onForeground(activity: Activity) {}
}
