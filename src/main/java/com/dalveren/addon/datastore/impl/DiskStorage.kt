package com.dalveren.addon.datastore.impl

import com.bumptech.glide.disklrucache.DiskLruCache
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * String values kept on disk in a size-bounded LRU cache. Keys are hashed, so any string can be
 * a key.
 */
class DiskStorage private constructor(private val cache: DiskLruCache) {

    companion object {
        /**
         * Null when the directory cannot be opened.
         */
        @JvmStatic
        fun open(directory: File, appVersion: Int, maxSize: Long): DiskStorage? {
            return try {
                DiskStorage(DiskLruCache.open(directory, appVersion, 1, maxSize))
            } catch (e: IOException) {
                null
            }
        }

        private fun hash(key: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
            return digest.joinToString("") { "%02x".format(it) }
        }
    }

    @Synchronized
    fun get(key: String): String? {
        return try {
            cache.get(hash(key))?.getString(0)
        } catch (e: IOException) {
            null
        }
    }

    @Synchronized
    fun put(key: String, value: String) {
        try {
            val editor = cache.edit(hash(key)) ?: return
            try {
                editor.set(0, value)
                editor.commit()
            } finally {
                editor.abortUnlessCommitted()
            }
            cache.flush()
        } catch (e: IOException) {
            // A failed write leaves the old value in place.
        }
    }

    @Synchronized
    fun remove(key: String) {
        try {
            cache.remove(hash(key))
        } catch (e: IOException) {
            // Nothing to remove.
        }
    }
}
