/*
 * A process-wide singleton holding the shared monitoring collaborators: the app context, params,
 * config, reporter, cache writer, task manager, observers, network-quality manager and page-stack
 * monitor. The device check, float window manager, file cache and report info holder are built
 * lazily on first read. appContext and application are lateinit, so they must be assigned before
 * anything reads them or Kotlin throws UninitializedPropertyAccessException. The reporter, cache,
 * params and config are vars, so callers can swap in their own implementations.
 */
package com.dalveren.hamster.base

import android.app.Application
import android.content.Context
import com.dalveren.android.filecache.service.CacheManager
import com.dalveren.android.filecache.service.CacheRegistry
import com.dalveren.hamster.base.apm.api.ApmApi
import com.dalveren.hamster.base.apm.api.config.HamsterConfig
import com.dalveren.hamster.base.apm.api.params.ParamsProvider
import com.dalveren.hamster.base.apm.api.reporter.ReportSink
import com.dalveren.hamster.base.apm.support.DualThreadHolder
import com.dalveren.hamster.base.apm.task.manager.TaskManager
import com.dalveren.hamster.base.cache.CacheWriter
import com.dalveren.hamster.base.cache.HamsterApmCache
import com.dalveren.hamster.base.debug.window.DebugWindow
import com.dalveren.hamster.base.debug.window.FloatWindowManager
import com.dalveren.hamster.base.extension.isDeviceModelAllowed
import com.dalveren.hamster.base.observer.ObserverHoldersImpl
import com.dalveren.hamster.base.pagestack.UIStackMonitor
import com.dalveren.hamster.base.report.CommonParams
import com.dalveren.hamster.base.report.DefaultReporter
import com.dalveren.hamster.base.report.ReportInfoHolder
import com.dalveren.hamster.netquality.NetQualityManager2

object HamsterBase {

    lateinit var appContext: Context

    lateinit var application: Application

    var apmParams: ParamsProvider = CommonParams()
    var apmConfig: HamsterConfig = HamsterConfig()

    /**
     * Evaluated once with whatever apmConfig holds at the first read of isTotalEnable; replacing
     * apmConfig afterwards does not change the result.
     */
    private val totalEnableLazy by lazy { isDeviceModelAllowed(apmConfig) }

    var version: String = "1.0.6"

    private val debugViewLazy by lazy { FloatWindowManager() }

    val taskManager = TaskManager()

    val apmSupport = DualThreadHolder()

    /**
     * Returns the object itself, so Java code can call HamsterBase.getInstance() instead of going
     * through INSTANCE.
     */
    @JvmStatic
    fun getInstance() = this

    var enable: Boolean = false

    val isTotalEnable get() = totalEnableLazy

    val debugWindow: DebugWindow get() = debugViewLazy

    private val fileCacheLazy by lazy { CacheRegistry() }
    /**
     * Exposes only the CacheManager type, keeping the CacheRegistry behind the lazy delegate.
     */
    val fileCache: CacheManager get() = fileCacheLazy

    val observer = ObserverHoldersImpl()

    val netQuality = NetQualityManager2()

    var reporter: ReportSink = DefaultReporter()

    var cache: CacheWriter = HamsterApmCache

    val apmApi = ApmApi()

    private val commonLazy by lazy { ReportInfoHolder() }
    val common: ReportInfoHolder get() = commonLazy

    val pageStackMonitor = UIStackMonitor()
}
