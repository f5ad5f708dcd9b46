/*
 * Declares the crash-monitoring service: switches for ANR, Java-crash and native-crash monitoring
 * and for report handling, custom key-value info, React page details, and an observer of
 * CrashListener callbacks.
 */
package com.dalveren.apm.base.api.crash

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearService
interface CrashApi {
    fun enableAnrMonitor(enable: Boolean)

    fun customInfo(key: String, value: String)

    fun provideReactPageInfo(activity: Class<Any>, bundleName: String, moduleName: String, propsString: String, enterType: Int)

    fun enableHandleReport(enable: Boolean)

    fun enableNativeCrashMonitor(enable: Boolean)

    fun enableJavaCrashMonitor(enable: Boolean)

    var crashObserver: CallbackObserver<CrashListener>
}
