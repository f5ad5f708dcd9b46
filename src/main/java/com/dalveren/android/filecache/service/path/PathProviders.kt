/*
 * Holds the lazily built default provider and picks the storage roots. Each root prefers the app's
 * external directory and falls back to the internal one when the external lookup returns null or
 * throws.
 */
package com.dalveren.android.filecache.service.path

import android.content.Context
import java.io.File

object PathProviders {
    val DEFAULT: PathProvider by lazy { DefaultPathProvider() }
}

internal fun PathProviders.getCacheRoot(context: Context): File = resolveCacheDir(context)

internal fun PathProviders.getFilesRoot(context: Context): File = resolveFilesDir(context)

private fun resolveCacheDir(context: Context): File {
    val external = runCatching { context.externalCacheDir }.getOrNull()
    return external ?: context.cacheDir
}

private fun resolveFilesDir(context: Context): File {
    val external = runCatching { context.getExternalFilesDir(null) }.getOrNull()
    return external ?: context.filesDir
}
