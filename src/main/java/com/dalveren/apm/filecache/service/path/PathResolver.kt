package com.dalveren.apm.filecache.service.path

/**
 * Contract for resolving a directory path by string key.
 */
interface PathResolver {
    /**
     * In DEFAULT, persist selects the files directory; otherwise the cache directory is used.
     */
    fun resolvePath(key: String, persist: Boolean): String
}
