/*
 * Apm is a single global entry point that forwards each call to the core APM classes. builder
 * wraps the Application in an ApmBuilder for configuration, and startAll hands off to ApmInit. The
 * per-feature accessors return APIs held by ApmSpearCollector, and running-state queries and
 * listeners go to ApmRunningStateManager. exit, the URL helpers and the inline debugView add small
 * guards or Java-facing annotations on top of that forwarding.
 */
package com.dalveren.apm.core

import android.app.Application

import androidx.annotation.AnyThread
import androidx.annotation.Keep

import com.dalveren.apm.api.trace.method.MethodTracingApi
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.api.activity.ActivityApi
import com.dalveren.apm.base.api.block.BlockApi
import com.dalveren.apm.base.api.ceiling.MemoryCeilingApi
import com.dalveren.apm.base.api.crash.CrashApi
import com.dalveren.apm.base.api.fps.FpsApi
import com.dalveren.apm.base.api.leak.MemoryLeakApi
import com.dalveren.apm.base.api.log.LogApi
import com.dalveren.apm.base.api.okhttp.OkHttpApi
import com.dalveren.apm.base.api.oktcp.OkTcpApi
import com.dalveren.apm.base.api.params.AppSessionParams
import com.dalveren.apm.base.api.react.ReactApi
import com.dalveren.apm.base.api.react.page.ReactPageApi
import com.dalveren.apm.base.api.startup.StartupCallbacks
import com.dalveren.apm.base.api.state.ApmRunningState
import com.dalveren.apm.base.api.storage.StorageApi
import com.dalveren.apm.base.api.thread.ThreadApi
import com.dalveren.apm.base.api.ui.IDebugViewApi
import com.dalveren.apm.base.api.urlconnection.URLConnectionApi
import com.dalveren.apm.base.api.vm.VmApi
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.core.builder.ApmBuilder
import com.dalveren.apm.core.workflow.ApmInit
import com.dalveren.apm.core.workflow.ApmRunningEvent
import com.dalveren.apm.core.workflow.ApmRunningStateManager
import com.dalveren.apm.core.workflow.ApmSpearCollector
import com.dalveren.apm.core.workflow.ServiceInitializer

import java.net.Proxy
import java.net.URL
import java.net.URLConnection

import kotlin.jvm.JvmStatic

/**
 * 全局入口，使用建造者进行配置
 */
@Suppress("DeprecatedCallableAddReplaceWith")
object Apm {

    /**
     * 构造建造者
     */
    @AnyThread
    fun builder(app: Application): ApmBuilder {
        // A new builder is created on every call, so separate calls do not share configuration.
        return ApmBuilder(app)
    }

    /**
     * 开始所有初始化
     */
    @AnyThread
    fun startAll() {
        // The whole startup sequence is delegated to ApmInit; nothing here checks whether it has
        // already run.
        ApmInit.start()
    }

    /**
     * 提前进行生命周期的注册
     */
    fun preInitLifecycle(app: Application) {
        // Registers lifecycle tracking with the Application on its own, separately from the
        // builder and startAll flow.
        LifecycleManager.init(app)
    }

    /**
     * 退出，仅在监控开启时分发退出事件
     */
    @AnyThread
    fun exit() {
        // When monitoring is disabled, exit returns at once: no services are initialised and no
        // EXIT event is sent.
        if (!ApmContext.monitorEnabled) return
        // Services are initialised before the EXIT event is dispatched, so the event is always
        // sent after this step.
        ServiceInitializer.initServices()
        ApmRunningStateManager.dispatchEvent(ApmRunningEvent.EXIT)
    }

    /**
     * 注册应用的运行状态的监听
     */
    fun registerRunningState(listener: (ApmRunningState) -> Unit) {
        // The listener is stored by reference, so unRegisterRunningState needs the same lambda
        // instance to remove it.
        ApmRunningStateManager.addListener(listener)
    }

    /**
     * 取消应用的运行状态的监听
     */
    fun unRegisterRunningState(listener: (ApmRunningState) -> Unit) {
        ApmRunningStateManager.removeListener(listener)
    }

    /**
     * 获取应用当前的运行状态
     */
    fun runningState(): ApmRunningState {
        // Reads the state kept by ApmRunningStateManager, the same source that registered
        // listeners are notified from.
        return ApmRunningStateManager.getCurrentState()
    }

    /**
     * Activity 生命周期核心提供
     */
    @AnyThread
    fun activity(): ActivityApi {
        // Returns the shared instance held by ApmSpearCollector rather than creating a new one;
        // the other feature accessors below work the same way.
        return ApmSpearCollector.activity
    }

    /**
     * 卡顿调用接口提供
     */
    fun block(): BlockApi {
        return ApmSpearCollector.block
    }

    /**
     * 崩溃收集进行提供
     */
    fun crash(): CrashApi {
        return ApmSpearCollector.crash
    }

    /**
     * 建造者的参数信息
     */
    fun params(): AppSessionParams {
        // Returns the session parameters held in ApmContext rather than ApmSpearCollector.
        return ApmContext.params
    }

    /**
     * FPS 核心提供
     */
    fun fps(): FpsApi {
        return ApmSpearCollector.fps
    }

    /**
     * 内存上限核心
     */
    fun memoryCeiling(): MemoryCeilingApi {
        return ApmSpearCollector.memoryCeiling
    }

    /**
     * 方法追踪核心
     */
    fun methodTracing(): MethodTracingApi {
        return ApmSpearCollector.methodTrace
    }

    /**
     * 内存泄漏核心
     */
    fun leak(): MemoryLeakApi {
        return ApmSpearCollector.memoryLeak
    }

    /**
     * 提供日志系统
     */
    @AnyThread
    fun log(): LogApi {
        return ApmSpearCollector.log
    }

    /**
     * OkHttp 网络库监听
     */
    @AnyThread
    fun okhttp(): OkHttpApi {
        return ApmSpearCollector.okhttp
    }

    /**
     * Socket 连接的采集
     */
    @AnyThread
    fun oktcp(): OkTcpApi {
        return ApmSpearCollector.oktcp
    }

    /**
     * 启动指标提供
     */
    @AnyThread
    fun startup(): StartupCallbacks {
        return ApmSpearCollector.startup
    }

    /**
     * 存储指标提供
     */
    fun storage(): StorageApi {
        return ApmSpearCollector.storage
    }

    /**
     * 线程指标提供
     */
    fun thread(): ThreadApi {
        return ApmSpearCollector.thread
    }

    /**
     * 连接指标提供
     */
    @AnyThread
    fun urlConnection(): URLConnectionApi {
        return ApmSpearCollector.urlConnection
    }

    /**
     * 虚拟机指标提供
     */
    fun vm(): VmApi {
        return ApmSpearCollector.vm
    }

    /**
     * react 性能核心
     */
    fun react(): ReactApi {
        return ApmSpearCollector.react
    }

    /**
     * react 页面接口
     */
    @AnyThread
    fun reactPage(): ReactPageApi {
        return ApmSpearCollector.reactPage
    }

    /**
     * 调试弹窗启动
     */
    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated(message = "recommend call inline judge version", replaceWith = ReplaceWith("debugView{}"))
    fun debugView(): IDebugViewApi {
        // Returns DebugView.api without checking foreground state; the inline overload below adds
        // that check.
        return DebugView.api
    }

    /**
     * 使用 URL 获取 Connection
     */
    @JvmStatic
    @Keep
    fun urlOpenConnection(url: URL): URLConnection {
        // @JvmStatic lets Java call this as a static method on Apm, and @Keep stops code shrinkers
        // from removing or renaming it.
        return urlConnection().openConnection(url)
    }

    /**
     * 使用 URL 和 Proxy 获取 Connection
     */
    @JvmStatic
    @Keep
    fun urlOpenConnection(url: URL, proxy: Proxy?): URLConnection {
        // Passes the proxy through unchanged, including null, to the URLConnectionApi overload
        // that takes a proxy.
        return urlConnection().openConnection(url, proxy)
    }

    /**
     * 调试弹窗使用
     */
    @AnyThread
    inline fun <T> debugView(block: IDebugViewApi.() -> T): T? {
        // The block runs only while ApmContext reports the app as in the foreground.
        return if (ApmContext.isForeground) {
            // The block runs with IDebugViewApi as its receiver, and its result becomes the return
            // value.
            return debugView().run(block)
        } else {
            // A null result does not show which case happened: the app was in the background, or
            // the block itself returned null.
            null
        }
    }

    /**
     * 已废弃，不做任何操作
     */
    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("call builder.build()")
    fun init() {
    }
}
