/*
 * Starts the monitoring runtime once the builder has filled ApmContext. It registers the lifecycle
 * manager synchronously, then launches an IO coroutine that sets up the file cache, net quality,
 * report manager, config loading and the runtime debug button. When monitoring is enabled or
 * restricted, it adds the lifecycle listener, looper monitor, collectors, report sender and debug
 * buttons, releases both holder threads, dispatches RUN and flushes queued tasks. Otherwise it
 * releases only the secondary thread and unregisters the lifecycle manager.
 */
package com.dalveren.apm.core.workflow

import android.os.Looper
import android.os.Trace
import android.view.View
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.api.ui.ButtonItem
import com.dalveren.apm.base.config.ApmConfigManager
import com.dalveren.apm.base.report.ReportFactory
import com.dalveren.apm.base.report.ReportManager
import com.dalveren.apm.base.support.ThreadHolder
import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.core.Apm
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.looper.LooperMonitor
import com.dalveren.apm.netquality.NetQualityManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ApmInit {

    private const val TAG = "ApmInit"

    /**
     * The main looper is observed when looper monitoring for "block" or "crash" is on, or when the
     * config is VIP; otherwise no observer is attached.
     */
    private fun initLooperMonitor() {
        if (ApmContext.isEnabledOnLooper("block")
            || ApmContext.isEnabledOnLooper("crash")
            || ApmContext.config.isVip
        ) {
            LooperMonitor.observe(Looper.getMainLooper())
        }
    }

    /**
     * The isInitialized checks here and in initNetQuality keep a repeated start() from
     * initializing either service twice.
     */
    private fun initFileCache() {
        if (!FileCacheService.isInitialized) {
            FileCacheService.init(ApmContext.application)
        }
    }

    private fun initNetQuality() {
        if (!NetQualityManager.isInitialized) {
            NetQualityManager.init(ApmContext.application)
        }
    }

    /**
     * Buttons are added only if the app is in the foreground at this moment. Inside api.also, `it`
     * is the api object, so every listener calls methods on that api.
     */
    private fun initDebugButtons() {
        DebugView.also {
            if (ApmContext.isForeground) {

                it.api.also {
                    it.updateButtons(
                        arrayListOf(
                            ButtonItem(
                                "apm issue timeline",
                                View.OnClickListener { _ ->
                                    it.showApmProblems(ApmContext.appContext)
                                }
                            ),
                            ButtonItem(
                                "network quality",
                                View.OnClickListener { _ ->
                                    it.showNetInfo(ApmContext.appContext)
                                }
                            ),
                            ButtonItem(
                                "cpu quality",
                                View.OnClickListener { _ ->
                                    it.showCpuInfo(ApmContext.appContext)
                                }
                            ),
                            ButtonItem(
                                "export today issue",
                                View.OnClickListener { _ ->
                                    ExportHelper.exportToday()
                                }
                            ),
                            ButtonItem(
                                "looper floatWindow",
                                View.OnClickListener { _ ->
                                    it.showLooperMonitoring(Looper.getMainLooper(), true)
                                    it.showApmWindow(null, false)
                                }
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Adds one button with updateButton, while initDebugButtons replaces the set with
     * updateButtons.
     */
    private fun initRuntimeButton() {
        DebugView.also {
            if (ApmContext.isForeground) {
                it.api.also {
                    val listener: View.OnClickListener = View.OnClickListener { _ ->
                        it.showSDKRuntime(ApmContext.appContext)
                    }
                    val button = ButtonItem("apm-sdk runtime", listener)
                    it.updateButton(button)
                }
            }
        }
    }

    fun start() {
        LifecycleManager.init(ApmContext.application)

        // start() returns at once; the rest runs in a GlobalScope coroutine not tied to any
        // lifecycle, and the trace section opened here is closed at the end of both branches.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            Trace.beginSection("ApmInit#Start")
            //1.filecache init
            initFileCache()

            //2.net quality 初始化
            initNetQuality()

            ApmSpearCollector.log.doInit()

            //3.report manager
            ReportManager.init()

            //4. apm config
            ApmConfigManager.load()
            // Initial refresh uses false; the listener below refreshes with true each time session
            // params change.
            ApmConfigManager.refreshConfig(false)

            Apm.params().addListener { _, _ ->
                ApmConfigManager.refreshConfig(true)
            }

            //7.debug buttons
            initRuntimeButton()

            // Full monitoring runs only when monitoring is enabled or restricted; any other state
            // takes the teardown branch.
            if (ApmContext.monitorEnabled || ApmContext.restricted) {
                LifecycleManager.addListener(ActivityLifecycleManager)

                Apm.react().lifecycleInitFinish()
                //8.looper monitor
                initLooperMonitor()

                ApmSpearCollector.install()

                //5.message sender start
                ReportFactory.start()

                //9.debug buttons
                initDebugButtons()

                //监控服务生效
                ThreadHolder.secondaryThread.release()
                ThreadHolder.primaryThread.release()
                ApmRunningStateManager.dispatchEvent(ApmRunningEvent.RUN)
                TaskManager.dispatchAll()
            } else {
                // Only the secondary thread is released on this path, so the primary thread stays
                // held.
                ThreadHolder.secondaryThread.release()
                // Undoes the LifecycleManager.init done synchronously at the start of start().
                LifecycleManager.release(ApmContext.application)
            }
            Trace.endSection()
        }
    }
}
