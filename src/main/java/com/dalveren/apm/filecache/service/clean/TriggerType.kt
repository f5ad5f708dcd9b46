package com.dalveren.apm.filecache.service.clean

/**
 * When a clean strategy runs: on every fetch of its cache, or when the cache's files change.
 */
enum class TriggerType {
    OBSERVE,
    FETCH
}
