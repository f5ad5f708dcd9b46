/*
 * Holds one process-wide map from string keys to CallbackProvider handlers, which callers fill,
 * look up, replace or empty.
 */
package com.dalveren.sz.livechat.addon.manager

import com.dalveren.bke.lib.livechatbase.LogProvider

object CallbackManager {
    private val tag = "CallbackManager"
    private var callbacks = mutableMapOf<String, CallbackProvider>()
    /**
     * The map is replaced by a copy only when the input is non-empty; an empty map just logs a
     * warning and keeps the current entries.
     */
    fun setCallbacks(callbacks: Map<String, CallbackProvider>) {
        if (callbacks.isNotEmpty()) {
            this.callbacks = callbacks.toMutableMap()
        } else {
            LogProvider.getLogger().warn(tag, "callbacks is null")
        }
    }

    /**
     * A key already present is overwritten.
     */
    fun register(key: String, provider: CallbackProvider) {
        callbacks[key] = provider
    }

    fun clear() {
        callbacks.clear()
    }

    fun get(key: String): CallbackProvider? {
        return callbacks[key]
    }

    /**
     * Returns the live map, so later register or clear calls show through it.
     */
    fun getCallbacks(): Map<String, CallbackProvider> {
        return callbacks
    }

    /**
     * Removing an absent key only logs a warning.
     */
    fun unregister(key: String) {
        if (callbacks.containsKey(key)) {
            callbacks.remove(key)
        } else {
            LogProvider.getLogger().warn(tag, "callbackMap not include key")
        }
    }
}
