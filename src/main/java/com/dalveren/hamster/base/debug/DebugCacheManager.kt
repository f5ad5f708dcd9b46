/*
 * Keeps at most maxSize keyed debug entries, evicting the least recently used, and only records
 * while HamsterBase is enabled.
 */
package com.dalveren.hamster.base.debug

import androidx.collection.LruCache
import com.dalveren.hamster.base.HamsterBase

class DebugCacheManager<T>(maxSize: Int = 30) {

    /**
     * The LruCache is built on first access, and every read and write locks on that same instance.
     */
    private val cache = lazy { LruCache<String, T>(maxSize) }

    fun putInfo(key: String, info: T) {
        if (!HamsterBase.instance.isEnabled) return
        synchronized(cache.value) {
            cache.value.put(key, info)
        }
    }

    fun getSnapshot(): Map<String, T> {
        synchronized(cache.value) {
            // Returns a copy of the entries, so the caller can iterate it without holding the
            // lock.
            return cache.value.snapshot()
        }
    }

}
