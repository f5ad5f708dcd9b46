/*
 * Do-nothing ActivityApi, annotated @SpearNoop; every method, including the ReportSettings
 * setters, has an empty body, so calls through it have no effect.
 */
package com.dalveren.apm.base.api.activity

import com.dalveren.android.spear.SpearNoop

@SpearNoop
class ActivityNoop : ActivityApi {
    override fun beginRegister(manager: ActivityLifecycleRegistrar) {
    }

    override fun setReportInterval(interval: Long) {
    }

    override fun setReportCacheSize(size: Int) {
    }

    override fun customizedBegin(msg: String) {
    }

    override fun customizedEnd(msg: String) {
    }

    override fun setWhitelist(white: List<String>) {
    }

    override fun customizedActivityEnd() {
    }
}
