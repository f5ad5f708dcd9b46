/*
 * Keeps live chat string pairs in a MapStorage inside the given SharedPreferences, under one fixed
 * key, and forwards clear, get and put to it.
 */
package com.dalveren.sz.library.livechat.utils

import android.content.SharedPreferences
import com.dalveren.sdk.storage.type.MapStorage

class LiveChatStore(
    pref: SharedPreferences
) {
    companion object {
        private const val storeKey: String = "LIVE_CHAT_DATA"
    }

    /**
     * Keys and values are both typed as String, so get returns only a String or null.
     */
    private val store = MapStorage(pref, storeKey, String::class.java, String::class.java)

    fun clear() {
        store.clear()
    }

    fun get(key: String): String? = store[key]

    fun put(key: String, value: String) {
        store.put(key, value)
    }
}
