/*
 * Declares a debug panel that takes problem lists and keyed info or status text as lambdas, and
 * shows network info, problems, status or an overlay window.
 */
package com.dalveren.hamster.base.apm.api.debug

import android.app.Activity
import android.content.Context

interface DebugPanel {
    fun setProblemsProvider(block: () -> List<DebugItem>)

    fun addInfo(key: String, block: () -> String)

    fun addStatus(key: String, block: () -> String)

    fun showNetInfo(context: Context)

    fun showApmProblems(context: Context)

    fun showApmStatus(context: Context)

    fun showApmWindow(activity: Activity, requirePermission: Boolean = true)

    fun hideApmWindow()
}
