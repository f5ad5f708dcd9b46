/*
 * Single UI entry point for debug display. It combines window control, network log viewing and a
 * key-value cache with toasts and screens for problems, details, IO close leaks, CPU, network,
 * looper info and SDK runtime.
 */
package com.dalveren.apm.base.api.ui

import android.content.Context
import android.os.Looper
import androidx.annotation.MainThread
import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.ui.interfaces.CacheStore
import com.dalveren.apm.base.api.ui.interfaces.DebugWindowControl
import com.dalveren.apm.base.api.ui.interfaces.NetLogViewer

/**
 *
 * Description: 统一UI调试展示入口
 */
@SpearService
interface IDebugViewApi : DebugWindowControl, NetLogViewer, CacheStore {

    fun toast(text: String)

    fun showApmProblems(context: Context)

    fun showApmDetails(context: Context, content: CharSequence?)

    /**
     * Overload resolution picks this overload for a plain String argument and the CharSequence one
     * for other text types.
     */
    fun showApmDetails(context: Context, content: String?)

    fun showIOCloseLeakInfo(context: Context)

    fun showCpuInfo(context: Context)

    fun showNetInfo(context: Context)

    fun showLooperInfo(infoJson: String)

    fun showSDKRuntime(context: Context)

    /**
     * The annotation requires main-thread calls; callers that omit detailed get false.
     */
    @MainThread
    fun showLooperMonitoring(
        looper: Looper,
        detailed: Boolean = false
    )
}
