/*
 * Supplies the default PathResolver, which maps a key to a directory path under the app's files or
 * cache directory. External storage is preferred, and the internal directory is used when the
 * external one is null or its lookup throws.
 */
package com.dalveren.apm.filecache.service.path

import android.content.Context
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.filecache.service.extension.withTrailingSeparator
import java.io.File

/**
 * Holds the default resolver, created lazily on first use.
 *
 */
object PathProviders {
    /**
     * The appContext is read on each resolvePath call, not when the lazy value is created.
     */
    val DEFAULT: PathResolver by lazy {
        // Resolves app-scoped directories (external if available, internal otherwise).
        object : PathResolver {
            override fun resolvePath(key: String, persist: Boolean): String {
                val c: Context = ApmGlobal.appContext
                // persist picks the files directory, while non-persistent keys go to the cache
                // directory.
                val base = if (persist) resolveFilesDir(c) else resolveCacheDir(c)
                // Both ends get a separator, e.g. base "/d/cache" and key "trace" give
                // "/d/cache/trace/", so callers can append file names directly.
                return (base.absolutePath.withTrailingSeparator() + key).withTrailingSeparator()
            }
        }
    }

    // ────────────────────────────────────────────────────────────────────────────
    // helpers (directory resolution)

    @Suppress("TooGenericExceptionCaught", "SwallowedException", "MethodNameUnits")
    private fun resolveCacheDir(context: Context): File {
        // A throw from the external lookup is treated the same as a null result.
        val ext = try {
            context.externalCacheDir
        } catch (ignored: Throwable) {
            null
        }
        // The internal cache directory is the fallback.
        return ext ?: context.cacheDir
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException", "MethodNameUnits")
    private fun resolveFilesDir(context: Context): File {
        val ext = try {
            context.getExternalFilesDir(null)
        } catch (ignored: Throwable) {
            null
        }
        // The internal files directory is the fallback.
        return ext ?: context.filesDir
    }
}
