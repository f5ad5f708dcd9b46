/*
 * Declares the core entry points of the APM library, with no behaviour of its own. It has
 * parameterless calls for init, warm-up and release, and a factory that returns a HamsterBuilder
 * bound to an Application. Read-only properties hand out the individual feature facades, and six
 * annotated module-level hooks cover syncing, refreshing, foreground and background changes,
 * resuming and worker tasks. The androidx thread annotations state, for lint, which threads each
 * member may be called from. Callers obtain the facades from an implementation of this interface
 * and never construct them directly.
 */
package com.dalveren.hamster.core.api

import android.app.Application
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.dalveren.android.filecache.service.CacheManager
import com.dalveren.hamster.base.apm.api.activity.PageLoadReporter
import com.dalveren.hamster.base.apm.api.debug.DebugPanel
import com.dalveren.hamster.base.apm.api.leak.LeakListener
import com.dalveren.hamster.base.apm.api.module.annotation.ModuleAnnotation
import com.dalveren.hamster.base.apm.api.okhttp.OkHttpInjector
import com.dalveren.hamster.base.apm.api.oktcp.OkTcpInjector
import com.dalveren.hamster.base.apm.api.params.ParamsProvider
import com.dalveren.hamster.base.apm.api.react.ReactBridge
import com.dalveren.hamster.base.apm.api.startup.StartupReporter2
import com.dalveren.hamster.base.apm.api.thread.ThreadHook
import com.dalveren.hamster.base.observer.ObserverHolders
import com.dalveren.hamster.core.builder.HamsterBuilder
import com.dalveren.hamster.netquality.NetQualityManager2

interface CoreApi {
    @AnyThread
    fun init()

    @AnyThread
    fun warmUp()

    @AnyThread
    fun release()

    /**
     * 创建 Builder
     */
    @AnyThread
    fun createBuilder(application: Application): HamsterBuilder

    @get:AnyThread
    val debugApi: DebugPanel

    @get:AnyThread
    val okHttpApi: OkHttpInjector

    @get:AnyThread
    val okTcpApi: OkTcpInjector

    @get:AnyThread
    val activityApi: PageLoadReporter

    @get:AnyThread
    val startupApi: StartupReporter2

    /**
     * Unlike the properties around it, reactApi, params(), leakApi and threadApi carry no thread
     * annotation, so this interface says nothing about which threads may call them.
     */
    val reactApi: ReactBridge

    @get:AnyThread
    val observerApi: ObserverHolders

    fun params(): ParamsProvider

    val leakApi: LeakListener

    val threadApi: ThreadHook

    @get:AnyThread
    val netQualityApi: NetQualityManager2

    @get:AnyThread
    val fileCacheService: CacheManager

    @ModuleAnnotation
    @AnyThread
    fun syncData()

    @ModuleAnnotation
    @AnyThread
    fun refreshModules()

    @ModuleAnnotation
    @AnyThread
    fun onForeground()

    @ModuleAnnotation
    @AnyThread
    fun onBackground()

    @ModuleAnnotation
    @AnyThread
    fun resumeModules()

    @ModuleAnnotation
    @WorkerThread
    fun startWorkerTasks()
}
