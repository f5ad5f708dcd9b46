/*
 * Exposes the activity monitoring API by forwarding each setting or marker call to a shared
 * singleton: the lifecycle hook, the check task, the cache or the loading monitor. It also
 * supplies the task factory and registers the lifecycle hook with the registrar.
 */
package com.dalveren.apm.activity

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.activity.monitor.ActivityLoadingMonitor
import com.dalveren.apm.activity.monitor.lifecycle.AsmLifecycle
import com.dalveren.apm.activity.monitor.meta.ActivityCache
import com.dalveren.apm.activity.reporter.ActivityCheckTask
import com.dalveren.apm.base.api.activity.ActivityApi
import com.dalveren.apm.base.api.activity.ActivityLifecycleRegistrar
import com.dalveren.apm.base.api.module.ApmModule
import com.dalveren.apm.base.api.module.TaskFactory

@SpearImpl
class ActivityModule : ActivityApi, ApmModule {
    override fun install() {
        ApmModule.ApmModuleUtils.configure(this)
    }

    override fun taskFactory(): TaskFactory = ActivityTaskFactory()

    override fun beginRegister(manager: ActivityLifecycleRegistrar) {
        manager.register(AsmLifecycle)
    }

    /**
     * Names are added to the existing ignore collection, so repeated calls accumulate rather than
     * replace earlier ones.
     */
    override fun setWhitelist(white: List<String>) {
        AsmLifecycle.ignoredActivities.addAll(white)
    }

    override fun setReportInterval(interval: Long) {
        ActivityCheckTask.setIntervalMillis(interval)
    }

    override fun setReportCacheSize(size: Int) {
        ActivityCache.setMaxSize(size)
    }

    /**
     * Begin and end calls are matched by msg inside ActivityLoadingMonitor.
     */
    override fun customizedBegin(msg: String) {
        ActivityLoadingMonitor.customizedBegin(msg)
    }

    override fun customizedEnd(msg: String) {
        ActivityLoadingMonitor.customizedEnd(msg)
    }

    override fun customizedActivityEnd() {
        ActivityLoadingMonitor.customizedActivityEnd()
    }
}
