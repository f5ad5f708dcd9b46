/*
 * Overrides every StartupCallbacks method, including both defaulted ones, with an empty body.
 * Startup timing, activity marking and lifecycle registration calls made through this class
 * therefore have no effect.
 */
package com.dalveren.apm.base.api.startup

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.activity.ActivityLifecycleRegistrar

@SpearNoop
class StartupNoop : StartupCallbacks {
    override fun onAttachBegin() {}

    override fun onAttachEnd() {}

    override fun onAppCreateBegin() {}

    override fun onAppCreateEnd() {}

    override fun markActivity(activityName: Class<Any>, type: ActivityType) {}

    override fun beginRegister(manager: ActivityLifecycleRegistrar) {}

    override fun customizedStartupEnd() {}
}
