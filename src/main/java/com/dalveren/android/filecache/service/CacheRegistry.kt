/*
 * Keeps one CacheDir per key in a concurrent map, creates it on the first fetch and notifies it on
 * every fetch, while shutdown tells each entry to exit and empties the map.
 */
package com.dalveren.android.filecache.service

import com.dalveren.android.filecache.service.clean.CleanStrategy
import com.dalveren.android.filecache.service.path.PathProvider
import java.util.concurrent.ConcurrentHashMap

internal class CacheRegistry : CacheManager {

    private val cache = ConcurrentHashMap<String, CacheDir>()


    override fun shutdown() {
        cache.forEach { it.value.onExit() }
        cache.clear()
    }

    override fun compactAll() {
        cache.forEach { it.value.compact() }
    }

    override fun fetch(key: String, persist: Boolean, pathProvider: PathProvider, cleanStrategy: CleanStrategy): CacheLocation {
        // If two fetches race, putIfAbsent keeps whichever instance was stored first. For an
        // existing key, the persist, provider and strategy arguments are ignored.
        return (cache.get(key) ?: CacheDir(
                key,
                persist,
                pathProvider,
                cleanStrategy
        ).let { cache.putIfAbsent(key, it) ?: it }).apply { onFetch() }
    }


}
