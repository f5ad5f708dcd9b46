/*
 * No-op MemoryLeakApi marked @SpearNoop. The three setters discard their lambdas, and the observer
 * is a freshly constructed CallbackObserver held per instance.
 */
package com.dalveren.apm.base.api.leak

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver
import java.lang.ref.WeakReference

@SpearNoop
class MemoryLeakNoop : MemoryLeakApi {
    override var leakMonitorObserver: CallbackObserver<LeakMonitorCallback> = CallbackObserver()
    override fun setBeforeFilter(filterCondition: (Any) -> Boolean) {
    }

    override fun setAfterFilter(filterCondition: (WeakReference<Any>) -> Boolean) {
    }

    override fun setCustomFileProvider(customFileProvider: (String) -> List<String>) {
    }
}
