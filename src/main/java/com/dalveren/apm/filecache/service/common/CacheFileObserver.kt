/*
 * Wraps an Android FileObserver on one file and event mask, passing each event to registered
 * listener lambdas and logging an error when events come too fast. Register, unregister and clear
 * are suspend calls serialized by a coroutine mutex; the first listener added starts watching, and
 * emptying the list stops it. Each event updates the rate window before listeners run in
 * registration order.
 */
package com.dalveren.apm.filecache.service.common

import android.os.FileObserver
import com.dalveren.apm.base.log.ApmLog
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CacheFileObserver(
    private val file: File,
    private val mask: Int,
    private val warningCount: Int = 10,
    private val warningInterval: Long = 1000
) : FileObserver(file, mask) {

    companion object {
        private const val TAG = "CacheFileObserver"
    }

    private val mutex by lazy { Mutex() }
    private val listeners = ArrayList<(Int, String?) -> Unit>()
    /**
     * Sliding window of event timestamps; after each check it holds at most warningCount minus one
     * entries.
     */
    private val eventTimes = LinkedList<Long>()

    private fun checkEventFrequency() {
        eventTimes.let {
            it.add(System.currentTimeMillis())
            // warn when the last warningCount events arrived within warningInterval
            if (it.size == warningCount) {
                // With the defaults, ten events spanning 800 ms give interval 800, below 1000, so
                // it is logged; the oldest entry is then dropped either way.
                val interval = it.last - it.first
                if (interval < warningInterval) {
                    ApmLog.error(TAG, "[checkEventFrequently] $interval")
                }
                it.removeFirst()
            }
        }
    }

    private fun dispatchEvent(event: Int, path: String?) {
        notifyListeners(event, path)
    }

    private fun notifyListeners(event: Int, path: String?) {
        // Listeners run while the list is locked, so a concurrent add or remove waits until
        // dispatch finishes.
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.invoke(event, path)
            }
        }
    }

    override fun onEvent(event: Int, path: String?) {
        checkEventFrequency()
        dispatchEvent(event, path)
    }

    suspend fun register(listener: (event: Int, path: String?) -> Unit): CacheFileObserver {
        return mutex.withLock {
            synchronized(listeners) { listeners.add(listener) }
            // init observing when first registered
            if (listeners.size == 1) {
                startWatching()
            }

            return@withLock this
        }
    }

    suspend fun unRegister(listener: (event: Int, path: String?) -> Unit): CacheFileObserver {
        return mutex.withLock {
            synchronized(listeners) { listeners.remove(listener) }
            // stop observing when all listeners unregistered
            if (listeners.isEmpty()) {
                stopWatching()
            }

            return@withLock this
        }
    }

    suspend fun clearRegister(): CacheFileObserver {
        return mutex.withLock {
            synchronized(listeners) { listeners.clear() }
            stopWatching()

            return@withLock this
        }
    }
}
