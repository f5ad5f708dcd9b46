/*
 * Declares the React Native monitoring service: creating and looking up a ReactMonitor for each
 * ReactInstanceManager, logging bundle-load markers, supplying native modules and page trackers,
 * and configuring block-info reporting. Methods marked @AnyThread may be called from any thread.
 * ReactNoop implements every member with no effect.
 */
package com.dalveren.apm.base.api.react

import androidx.annotation.AnyThread
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dalveren.android.spear.SpearService

@SpearService
interface ReactApi {
    /**
     * 创建RN Monitor容器
     */
    @AnyThread
    fun createRnMonitorInstance(
        instanceManager: ReactInstanceManager
    ): ReactMonitor

    /**
     * Returns null when no monitor is available for the given manager; ReactNoop always returns
     * null here.
     */
    @AnyThread
    fun getRnMonitorInstance(
        instanceManager: ReactInstanceManager
    ): ReactMonitor?

    var strategy: ReactMonitorStrategy

    /**
     * ReactNoop returns the same tracker instance on every call.
     */
    @AnyThread
    fun obtainPageTracker(): PageTracker

    /**
     * rn bundle加载过程的埋点
     */
    @AnyThread
    fun logMarker(
        reactMarkerConstants: ApmReactMarkerConstants,
        tag: String?,
        instanceKey: Int,
        reactInstanceManager: ReactInstanceManager
    )

    /**
     * rn调用Native模块初始化
     */
    @AnyThread
    fun getRnModule(context: ReactApplicationContext): List<ReactContextBaseJavaModule>

    /**
     * Called when the given manager's React context is destroyed.
     */
    @AnyThread
    fun onRnContextDestroyed(instanceManager: ReactInstanceManager)

    @AnyThread
    fun markReactContext(reactContext: ReactContext)

    @AnyThread
    fun forceRegisterJsProjectInfo(instanceManager: ReactInstanceManager, jsProjectInfo: JsProjectInfo, buildId: String)

    @AnyThread
    fun forceLocalReport()

    @AnyThread
    fun lifecycleInitFinish()

    /**
     * Default body is empty, so implementations may leave it out.
     */
    @AnyThread
    fun adapterStrategy(strategy: ReactLifecycleMonitor) {
    }

    fun setIsObtainJsStack(isObtainJsStack: Boolean)

    /**
     * Reports collected block info for the given manager and report scene.
     */
    fun reportReactBlockInfo(
        reactInstanceManager: ReactInstanceManager,
        reportScene: ReportScene
    )

    fun setIsReportOnBootEnable(isReportBootEnable: Boolean)

    fun setReactBlockInfoReporter(reporter: ReactBlockInfoReporter)
}
