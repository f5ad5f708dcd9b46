/*
 * Holds the two Gson instances that the JSON extension functions use. When none is set, each
 * getter builds its instance on first read and caches it. A setter replaces the instance for all
 * later reads.
 */
package com.dalveren.hamster.base.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {

    private var defaultGsonInstance: Gson? = null

    // Created lazily on first use and cached.
    @JvmStatic
    var defaultGson: Gson
        get() = defaultGsonInstance ?: Gson().apply {
            defaultGsonInstance = this
        }
        set(value) {
            defaultGsonInstance = value
        }

    private var prettyGsonInstance: Gson? = null

    @JvmStatic
    var prettyGson: Gson
        get() = prettyGsonInstance ?: GsonBuilder().setPrettyPrinting().create().also {
            prettyGsonInstance = it
        }
        set(value) {
            prettyGsonInstance = value
        }
}
