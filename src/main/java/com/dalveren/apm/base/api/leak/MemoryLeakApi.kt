/*
 * Service interface with an observer of LeakMonitorCallback listeners and setters for an object
 * pre-filter, a weak-reference post-filter and a file provider.
 */
package com.dalveren.apm.base.api.leak

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver
import java.lang.ref.WeakReference

@SpearService
interface MemoryLeakApi {
    var leakMonitorObserver: CallbackObserver<LeakMonitorCallback>
    fun setBeforeFilter(filterCondition: (Any) -> Boolean)
    fun setAfterFilter(filterCondition: (WeakReference<Any>) -> Boolean)
    fun setCustomFileProvider(customFileProvider: (String) -> List<String>)
}
