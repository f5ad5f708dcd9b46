/*
 * Connects startup monitoring to the APM module system. It supplies the task factory and registers
 * the ASM activity lifecycle listener. Each startup callback is forwarded to ApplicationLifecycle
 * or StartupLoadingMonitor, which write timestamps and activity names into ApplicationInfo. At
 * install, a foreground app also gets a debug button that shows the cached startup data.
 */
package com.dalveren.apm.startup

import android.view.View
import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.activity.ActivityLifecycleRegistrar
import com.dalveren.apm.base.api.module.ApmModule
import com.dalveren.apm.base.api.module.TaskFactory
import com.dalveren.apm.base.api.startup.ActivityType
import com.dalveren.apm.base.api.startup.StartupCallbacks
import com.dalveren.apm.base.api.startup.StartupInfo
import com.dalveren.apm.base.api.ui.ButtonItem
import com.dalveren.apm.base.api.ui.IDebugViewApi
import com.dalveren.apm.base.gson.toPrettyJson
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.startup.monitor.StartupLoadingMonitor
import com.dalveren.apm.startup.monitor.lifecycle.ApplicationLifecycle
import com.dalveren.apm.startup.monitor.lifecycle.AsmLifecycle

@SpearImpl
class StartupModule : StartupCallbacks, ApmModule {
    override fun taskFactory(): TaskFactory {
        // The factory keeps this module as its startupApi.
        return StartupTaskFactory(this)
    }

    override fun install() {
        val debugView = DebugView
        // Checked only once at install, so an app that is in the background at that moment never
        // gets the button.
        if (ApmContext.isForeground) {
            val debugWindowControl = debugView.api
            debugWindowControl.updateButton(ButtonItem("startup report", StartupReportListener(debugWindowControl)))
        }
    }

    override fun beginRegister(manager: ActivityLifecycleRegistrar) {
        manager.register(AsmLifecycle)
    }

    override fun onAppCreateBegin() {
        ApplicationLifecycle.onAppCreateBegin()
    }

    override fun onAppCreateEnd() {
        ApplicationLifecycle.onAppCreateEnd()
    }

    override fun onAttachBegin() {
        ApplicationLifecycle.onAttachBegin()
    }

    override fun onAttachEnd() {
        ApplicationLifecycle.onAttachEnd()
    }

    override fun markActivity(activityName: Class<Any>, type: ActivityType) {
        StartupLoadingMonitor.markActivity(activityName, type)
    }

    override fun customizedStartupEnd() {
        StartupLoadingMonitor.customizedStartupEnd()
    }


    class StartupReportListener(private val api: IDebugViewApi) : View.OnClickListener {
        override fun onClick(v: View) {
            // If nothing is cached under "startup", the safe cast gives null and null details are
            // shown. A cached value of some other type would throw ClassCastException.
            val get = api.getCache("startup") as StartupInfo?
            api.showApmDetails(ApmContext.appContext, get?.toPrettyJson())
        }
    }
}
