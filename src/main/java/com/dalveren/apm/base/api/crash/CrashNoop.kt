/*
 * Implements CrashApi with every method body empty, so calls are accepted and ignored. Only
 * crashObserver holds state: a new CallbackObserver per instance that callers can read or replace.
 */
package com.dalveren.apm.base.api.crash

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearNoop
class CrashNoop : CrashApi {
    override var crashObserver: CallbackObserver<CrashListener> = CallbackObserver()

    override fun enableNativeCrashMonitor(enable: Boolean) {}

    override fun enableJavaCrashMonitor(enable: Boolean) {}

    override fun enableHandleReport(enable: Boolean) {}

    override fun customInfo(key: String, value: String) {}

    override fun provideReactPageInfo(activity: Class<Any>, bundleName: String, moduleName: String, propsString: String, enterType: Int) {}

    override fun enableAnrMonitor(enable: Boolean) {}
}
