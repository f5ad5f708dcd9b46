/*
 * Listener for leak-monitor events. Every method has an empty default body, so implementers
 * override only the events they need.
 */
package com.dalveren.apm.base.api.leak

import java.lang.ref.WeakReference

interface LeakMonitorCallback {
    fun onLeakDetected(objInfo: String) {}
    fun onObjectCollected(objInfo: String) {}
    fun onWaitingForGc(currentWaitSecond: Int, objInfo: String) {}
    fun onDumpFinished(isSuccess: Boolean, objInfo: String, zipPath: String) {}
    fun onLeakChecked(leakObject: WeakReference<Any>?, isLeaked: Boolean) {}
}
