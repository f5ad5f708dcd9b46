package com.dalveren.android.spear

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * Service registry keyed by interface: each service's implementation is built once, on the first
 * lookup, from the factory registered for it. A lookup answers null when no implementation is
 * registered or it could not be built; callers then use their noop.
 */
object SpearRegistry {

    private class Entry(val noop: Callable<out Any?>?, val impl: Callable<out Any?>?) {
        @Volatile var built = false
        @Volatile var instance: Any? = null
    }

    private val entries = ConcurrentHashMap<Class<*>, Entry>()

    /**
     * Registers the factories of [service]; a service already registered keeps its first entry.
     */
    fun <T> register(service: Class<T>, noop: Callable<out T>?, impl: Callable<out T?>?) {
        entries.putIfAbsent(service, Entry(noop, impl))
    }

    /**
     * The implementation of [service], or null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(service: Class<T>): T? {
        val entry = entries[service] ?: return null
        if (!entry.built) {
            synchronized(entry) {
                if (!entry.built) {
                    entry.instance = try {
                        entry.impl?.call()
                    } catch (e: Exception) {
                        null
                    }
                    entry.built = true
                }
            }
        }
        return entry.instance as T?
    }

    /**
     * Same as [get].
     */
    fun <T> getService(service: Class<T>): T? = get(service)
}
