/*
 * Implements CoreApi as a singleton facade over HamsterBase.instance. Getters hand out the
 * components it holds, while the lifecycle methods dispatch groups of module tasks through its
 * task manager. Each lifecycle method first checks isTotalEnable and does nothing when it is off;
 * the getters skip that check. createBuilder runs HamsterInit.build, and init runs
 * HamsterInit.initSdk on the IO pool. startAll chains the stages in one background coroutine that
 * waits on a gate first.
 */
package com.dalveren.hamster.core

import android.app.Application
import com.dalveren.android.filecache.service.CacheManager
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.activity.PageLoadReporter
import com.dalveren.hamster.base.apm.api.debug.DebugPanel
import com.dalveren.hamster.base.apm.api.leak.LeakListener
import com.dalveren.hamster.base.apm.api.module.DispatchType
import com.dalveren.hamster.base.apm.api.okhttp.OkHttpInjector
import com.dalveren.hamster.base.apm.api.oktcp.OkTcpInjector
import com.dalveren.hamster.base.apm.api.params.ParamsProvider
import com.dalveren.hamster.base.apm.api.react.ReactBridge
import com.dalveren.hamster.base.apm.api.startup.StartupReporter2
import com.dalveren.hamster.base.apm.api.thread.ThreadHook
import com.dalveren.hamster.base.observer.ObserverHolders
import com.dalveren.hamster.base.thread.ThreadDispatchers
import com.dalveren.hamster.core.api.CoreApi
import com.dalveren.hamster.core.builder.HamsterBuilder
import com.dalveren.hamster.core.builder.HamsterBuilderImpl
import com.dalveren.hamster.core.preview.DebugViewApiImpl
import com.dalveren.hamster.core.workflow.HamsterInit
import com.dalveren.hamster.core.workflow.WorkflowStarter
import com.dalveren.hamster.netquality.NetQualityManager2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Hamster : CoreApi {
    override fun init() {
        if (!HamsterBase.instance.isTotalEnable) return
        // The launch is on GlobalScope, so init returns before SDK setup finishes, and the work is
        // tied to no lifecycle.
        GlobalScope.launch(ThreadDispatchers.ioPool) {
            HamsterInit.initSdk()
        }
    }

    override fun params(): ParamsProvider = HamsterBase.instance.apmParams

    override fun getReactApi(): ReactBridge = HamsterBase.instance.apmApi.reactBridge

    override fun createBuilder(app: Application): HamsterBuilder {
        // Building runs here, before a builder is returned, so the app is registered whether or
        // not the builder is used.
        HamsterInit.build(app)
        return HamsterBuilderImpl()
    }

    override fun getOkHttpApi(): OkHttpInjector = HamsterBase.instance.apmApi.okHttpInjector

    override fun getActivityApi(): PageLoadReporter = HamsterBase.instance.apmApi.pageLoadReporter

    override fun getThreadApi(): ThreadHook = HamsterBase.instance.apmApi.threadHook

    override fun getLeakApi(): LeakListener {
        return HamsterBase.instance.apmApi.leakListener
    }

    override fun getStartupApi(): StartupReporter2 {
        return HamsterBase.instance.apmApi.startupReporter
    }

    override fun getDebugApi(): DebugPanel {
        return debugView()
    }

    /**
     * Created on the first getDebugApi call; Kotlin's default lazy is synchronized, so concurrent
     * callers share one instance.
     */
    private val debugController by lazy {
        DebugViewApiImpl()
    }

    private fun debugView(): DebugViewApiImpl {
        return debugController
    }

    override fun getOkTcpApi(): OkTcpInjector = HamsterBase.instance.apmApi.okTcpInjector

    override fun getNetQualityApi(): NetQualityManager2 {
        return HamsterBase.instance.netQuality
    }

    override fun getObserverApi(): ObserverHolders {
        return HamsterBase.instance.observer
    }

    override fun getFileCacheService(): CacheManager {
        return HamsterBase.instance.fileCache
    }

    /**
     * Starts the workflow directly, separate from the startAll sequence.
     */
    override fun warmUp() {
        if (!HamsterBase.instance.isTotalEnable) return
        WorkflowStarter.start()
    }

    override fun startWorkerTasks() {
        if (!HamsterBase.instance.isTotalEnable) return
        HamsterBase.instance.common.initialize()
    }

    /**
     * Each of these five methods maps to one fixed DispatchType group; this one sends IO.
     */
    override fun refreshModules() {
        if (!HamsterBase.instance.isTotalEnable) return
        HamsterBase.instance.taskManager.dispatch(DispatchType.IO)
    }

    override fun syncData() {
        if (!HamsterBase.instance.isTotalEnable) return
        HamsterBase.instance.taskManager.dispatch(DispatchType.SINGLE)
    }

    override fun resumeModules() {
        if (!HamsterBase.instance.isTotalEnable) return
        HamsterBase.instance.taskManager.dispatch(DispatchType.MAIN)
    }

    /**
     * Dispatches the COMPUTE group.
     */
    override fun onForeground() {
        if (!HamsterBase.instance.isTotalEnable) return
        HamsterBase.instance.taskManager.dispatch(DispatchType.COMPUTE)
    }

    /**
     * Dispatches the IDLE group.
     */
    override fun onBackground() {
        if (!HamsterBase.instance.isTotalEnable) return
        HamsterBase.instance.taskManager.dispatch(DispatchType.IDLE)
    }

    override fun startAll() {
        if (!HamsterBase.instance.isTotalEnable) return
        GlobalScope.launch(ThreadDispatchers.ioPool) {
            // Wait until the gate opens before dispatching the module groups
            HamsterBase.instance.apmSupport.getGate().await()
            // This call and the dispatch calls below each recheck isTotalEnable, so turning it off
            // midway skips the remaining steps.
            startWorkerTasks()
            // The holder is opened only after common initialization returns, so anything waiting
            // on it runs after initialize().
            HamsterBase.instance.apmSupport.getGateHolder().open()
            // Each group is dispatched after the previous call returns, in the fixed order MAIN,
            // COMPUTE, IO, SINGLE, IDLE.
            resumeModules()
            onForeground()
            refreshModules()
            syncData()
            onBackground()
        }
    }
}
