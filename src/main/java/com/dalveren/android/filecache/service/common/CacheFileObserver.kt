/*
 * Ties watching a path with Android's FileObserver to having listeners: the first listener added
 * starts watching, and removing the last one or clearing the list stops it. Each event the system
 * delivers first goes into a sliding window of arrival times, which logs a warning when events
 * come too fast. The event is then passed to every registered listener while the list's lock is
 * held. The mutating methods return this so that calls can be chained.
 */
package com.dalveren.android.filecache.service.common

import android.os.FileObserver
import com.dalveren.android.filecache.service.log.DelegatingLogger
import java.io.File
import java.util.ArrayList
import java.util.LinkedList

class CacheFileObserver(
    private val file: File,
    private val mask: Int,
    private val warningCount: Int = 10,
    private val warningInterval: Long = 1_000L
) : FileObserver(file, mask) {
    companion object {
        private const val TAG = "CacheFileObserver"


    }

    /**
     * Every method that reads or changes this list locks on it first; its size moving between zero
     * and one decides when startWatching and stopWatching run.
     */
    private val listeners: ArrayList<((Int, String?) -> Unit)> = ArrayList()
    /**
     * Holds at most warningCount timestamps, oldest first, because checkEventFrequency drops the
     * oldest one each time the window fills.
     */
    private val eventTimes: LinkedList<Long> = LinkedList()

    // Warns when the last warningCount events arrived within warningInterval milliseconds
    private fun checkEventFrequency() {
        eventTimes.add(System.currentTimeMillis())
        // With the defaults, ten events spread over 800 ms log a warning with 800, while a span of
        // 1200 ms logs nothing; removing the first entry afterwards keeps the window full, so each
        // later event is checked again.
        if (eventTimes.size == warningCount) {
            val duration = eventTimes.last - eventTimes.first
            if (duration < warningInterval) {
                DelegatingLogger.warn(TAG, "[checkEventFrequently] $duration")
            }
            eventTimes.removeFirst()
        }
    }

    private fun dispatchEvent(event: Int, path: String?) = notifyListeners(event, path)

    private fun notifyListeners(event: Int, path: String?) {
        synchronized(listeners) {
            listeners.forEach { listener ->
                listener.invoke(event, path)
            }
        }
    }

    override fun onEvent(event: Int, path: String?) {
        checkEventFrequency()
        notifyListeners(event, path)
    }

    suspend fun removeListener(listener: (Int, String?) -> Unit): CacheFileObserver {
        synchronized(listeners) {
            // Removal matches entries by equals, which for a lambda means the same instance that
            // was passed to addListener.
            listeners -= listener
            if (listeners.isEmpty()) {
                stopWatching()
            }
        }
        return this
    }

    suspend fun clearListeners(): CacheFileObserver {
        synchronized(listeners) {
            listeners.clear()
            stopWatching()
        }
        return this
    }

    suspend fun addListener(listener: (Int, String?) -> Unit): CacheFileObserver {
        synchronized(listeners) {
            listeners += listener
            // Only the step from zero listeners to one starts watching, so later additions don't
            // call startWatching again.
            if (listeners.size == 1) {
                startWatching()
            }
        }
        return this
    }
}
