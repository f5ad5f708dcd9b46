package com.dalveren.android.filecache.service

import com.dalveren.android.filecache.service.clean.CleanStrategies
import com.dalveren.android.filecache.service.clean.CleanStrategy
import com.dalveren.android.filecache.service.path.PathProvider
import com.dalveren.android.filecache.service.path.PathProviders

/**
 * Callers get a location per key; shutdown and compactAll act on every fetched entry.
 */
interface CacheManager {
    // fetch cache, try create it if not exists
    fun fetch(
        key: String,
        persist: Boolean = false,
        pathProvider: PathProvider = PathProviders.DEFAULT,
        cleanStrategy: CleanStrategy = CleanStrategies.TEN_MB
    ): CacheLocation

    // clear in memory cache state
    fun shutdown()

    // re-invoke all clean strategy given their clean config
    fun compactAll()
}
