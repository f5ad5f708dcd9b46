/*
 * Maps a cache key to a directory path, placed under the app's persistent files root when persist
 * is true and under its cache root otherwise, using the context held by FileCacheConfig.
 */
package com.dalveren.android.filecache.service.path

import com.dalveren.android.filecache.service.FileCacheConfig
import com.dalveren.android.filecache.service.extension.withTrailingSeparator

class DefaultPathProvider : PathProvider {
    override fun resolvePath(key: String, persist: Boolean): String {
        val context = FileCacheConfig.appContext
        val root = if (persist) PathProviders.getFilesRoot(context) else PathProviders.getCacheRoot(context)
        val base = root.absolutePath.withTrailingSeparator()
        // The key is appended without any check, so a key containing separators resolves to nested
        // directories below the root.
        return "${base}${key}".withTrailingSeparator()
    }
}
