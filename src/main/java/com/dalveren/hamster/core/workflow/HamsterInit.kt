/*
 * Boots the SDK in two steps. build stores the Application and its context on HamsterBase and
 * FileCacheConfig, then starts the page stack monitor. initSdk runs on a worker thread: it
 * installs each IHamsterModule found through ServiceLocator, sets up the file cache dispatcher and
 * the network quality manager, and hooks file cache registration to the state notifier. It then
 * syncs APM state and adds debug window entries. Every install goes through addModule, whose
 * synchronized name set lets each module name install and queue tasks at most once.
 */
package com.dalveren.hamster.core.workflow

import android.app.Application
import android.content.Context
import android.view.View
import androidx.annotation.WorkerThread
import com.dalveren.android.filecache.service.FileCacheConfig
import com.dalveren.android.spear.ServiceLocator
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.apm.api.debug.DebugItem
import com.dalveren.hamster.base.apm.api.module.IHamsterModule
import com.dalveren.hamster.base.debug.ExportHelper
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.hamster.base.thread.ThreadDispatchers
import com.dalveren.hamster.core.Hamster
import com.dalveren.hamster.netquality.log.Logger2

object HamsterInit {
    private const val TAG = "HamsterInit"

    /**
     * Guarded by its own lock in tryRegisterModule, so the check and the insert for a name can't
     * interleave with another caller's.
     */
    private val initializedModules = HashSet<String>()

    /**
     * fileCache.register is not called here; it runs whenever stateNotifier invokes this listener.
     */
    private fun registerInitObserver() {
        HamsterBase.instance.observer.stateNotifier.addListener {
            HamsterBase.instance.fileCache.register()
        }
    }

    // Returns true only the first time a module name is seen
    private fun tryRegisterModule(name: String): Boolean {
        return synchronized(initializedModules) {
            if (initializedModules.contains(name)) {
                false
            } else {
                initializedModules.add(name)
                true
            }
        }
    }

    private fun registerDebugActions() {
        HamsterBase.instance.debugWindow.addItems {
            arrayListOf(
                DebugItem(
                    name = "show apm issue timeline",
                    action = View.OnClickListener {
                        Hamster.getDebugApi()
                            .showApmProblems(HamsterBase.instance.appContext)
                    }
                ),
                DebugItem(
                    name = "show network quality",
                    action = View.OnClickListener {
                        Hamster.getDebugApi()
                            .showNetInfo(HamsterBase.instance.appContext)
                    }
                ),
                DebugItem(
                    name = "show cpu quality",
                    action = View.OnClickListener {
                        Hamster.getDebugApi()
                            .showCpuInfo(HamsterBase.instance.appContext)
                    }
                ),
                DebugItem(
                    name = "export today issue",
                    action = View.OnClickListener {
                        ExportHelper.exportToday()
                    }
                )
            )
        }
    }

    private fun deployModules() {
        val modules: List<IHamsterModule>? = ServiceLocator.getServices(IHamsterModule::class.java)

        // A null or empty lookup installs nothing and skips the summary log.
        if (modules.isNullOrEmpty()) {
            return
        }

        var okCount = 0
        for (module in modules) {
            // Repeated names return false and are not counted; e.g. three services where two share
            // a name log "2 in 3".
            if (addModule(module)) okCount++
        }
        HamsterLog.info(TAG, "[deployDefaultTask] $okCount in ${modules.size}")
    }

    private fun initCoreServices() {
        FileCacheConfig.ioDispatcher = ThreadDispatchers.ioPool

        initNetQuality()
    }

    /**
     * Reads the appContext that build assigns, so build has to run before initSdk.
     */
    private fun initNetQuality() {
        val hamsterBase = HamsterBase.instance
        val netQualityManager = hamsterBase.netQuality
        netQualityManager.init(hamsterBase.appContext, ThreadDispatchers.ioPool)
        netQualityManager.setDebugMode(hamsterBase.isEnabled)
        netQualityManager.setLogger(LogBridge())
    }

    @WorkerThread
    fun initSdk() {
        HamsterLog.info(TAG, "[initSDK] start")
        // 模块部署
        deployModules()
        initCoreServices()
        registerInitObserver()

        HamsterLog.info(TAG, "[initSDK] finish")

        HamsterBase.instance.apmSupport.state.syncData()
        registerDebugActions()
    }

    /**
     * Either factory may return null and is then skipped. The tasks are handed to the task
     * manager, and WorkflowStarter later calls startWorkerTasks. A name seen before returns false
     * without calling install again.
     */
    fun addModule(module: IHamsterModule): Boolean {
        val moduleName = module.moduleName
        val registered = tryRegisterModule(moduleName)

        if (registered) {
            module.install()
            module.taskFactory()?.let {
                HamsterBase.instance.taskManager.addTask(it)
            }
            module.taskFactories()?.forEach {
                HamsterBase.instance.taskManager.addTask(it)
            }
            HamsterLog.info(TAG, "[addModule] $moduleName")
        }

        return registered
    }

    fun build(app: Application) {
        HamsterLog.info(TAG, "[build] start")
        // The !! throws NullPointerException if the application has no context yet.
        val context: Context = app.applicationContext!!
        HamsterBase.instance.apply {
            this.application = app
            this.appContext = context
        }

        FileCacheConfig.appContext = context
        // 页面栈检测
        HamsterBase.instance.pageStackMonitor.start()
    }

    /**
     * Passes net quality log calls straight to HamsterLog with tag and content unchanged;
     * initNetQuality installs it.
     */
    class LogBridge : Logger2 {
        override fun warn(tag: String, content: String) = HamsterLog.warn(tag, content)

        override fun debug(tag: String, content: String) = HamsterLog.debug(tag, content)

        override fun info(tag: String, content: String) = HamsterLog.info(tag, content)

        override fun error(tag: String, content: String) = HamsterLog.error(tag, content)
    }
}
