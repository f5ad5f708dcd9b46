package com.dalveren.addon.datastore.impl

import com.dalveren.addon.datastore.DataStoreProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * Values live in memory; persistent ones are also written to disk, which get falls back to. A
 * null disk keeps everything in memory only.
 */
open class LayeredCache(private val disk: DiskStorage?) : DataStoreProvider {
    private val memory = ConcurrentHashMap<String, String>()

    override fun save(key: String?, data: String?, persistent: Boolean) {
        if (key == null) return
        if (data == null) {
            remove(key)
            return
        }
        memory[key] = data
        if (persistent) {
            disk?.put(key, data)
        }
    }

    override fun get(key: String?): String? {
        if (key == null) return null
        return memory[key] ?: disk?.get(key)?.also { memory[key] = it }
    }

    override fun remove(key: String?) {
        if (key == null) return
        memory.remove(key)
        disk?.remove(key)
    }
}
