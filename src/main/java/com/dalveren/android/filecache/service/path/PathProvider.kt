/*
 * Contract for turning a key and a persistence flag into a storage path.
 */
package com.dalveren.android.filecache.service.path

interface PathProvider {
    fun resolvePath(key: String, persist: Boolean): String
}
