package com.dalveren.apm.base.ui

import java.util.concurrent.ConcurrentHashMap

/**
 * Records a debug screen lists, keyed by id (e.g. request id); kept in memory only.
 */
class DebugCacheManager {
    val cacheMap = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any) {
        cacheMap[key] = value
    }
}
