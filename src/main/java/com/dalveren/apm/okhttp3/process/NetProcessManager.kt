/*
 * Keeps NetProcessInfo records in a concurrent map keyed by the identity hash of their OkHttp
 * Call. bindProcess stores a record and writes that key into retryCount, findProcess looks it up,
 * and reportCompleted later removes and reports it.
 */
package com.dalveren.apm.okhttp3.process

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.net.process.NetProcessInfo
import okhttp3.Call
import java.util.concurrent.ConcurrentHashMap

class NetProcessManager {

    companion object {
        private const val TAG = "NetProcessManager"
    }

    private val processes = ConcurrentHashMap<Int, NetProcessInfo>()

    private fun callId(call: Call): Int = System.identityHashCode(call)

    fun findProcess(req: Call): NetProcessInfo? {
        val id = callId(req)
        return processes[id].apply {
            if (this == null) {
                ApmLog.warn(TAG, "[get] can't find process with $id")
            }
        }
    }

    fun bindProcess(req: Call, info: NetProcessInfo) {
        val id = callId(req)
        info.retryCount = id
        processes[id] = info
    }

    /**
     * Removing the entry before reporting means a second call with the same info finds nothing and
     * reports nothing. Unsampled or unreported entries stay in the map.
     */
    fun reportCompleted(info: NetProcessInfo) {
        if (info.sampled && info.reported) {
            processes.remove(info.retryCount)?.apply {
                ApmLog.debug(TAG, "[triggerReport] ${this.retryCount}")
                info.report()
            }
        }
    }
}
