/*
 * Keeps two shared Gson instances, plain and pretty-printing, each created with defaults on first
 * read unless set earlier; setters replace them anytime, while providers apply only before that
 * instance exists.
 */
package com.dalveren.apm.base.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHolder {

    private var gsonField: Gson? = null
    @JvmStatic
    var gson: Gson
        get() {
            if (gsonField == null) {
                gsonField = Gson()
            }
            return gsonField!!
        }
        set(value) {
            gsonField = value
        }

    @JvmStatic
    fun setGsonProvider(gsonProvider: () -> Gson) {
        // A provider passed after the first read or set of gson is never called, so register it
        // first.
        if (gsonField == null) {
            gsonField = gsonProvider()
        }
    }

    private var prettyGsonField: Gson? = null
    @JvmStatic
    var prettyGson: Gson
        get() {
            if (prettyGsonField == null) {
                prettyGsonField = GsonBuilder().setPrettyPrinting().create()
            }
            return prettyGsonField!!
        }
        set(value) {
            prettyGsonField = value
        }

    @JvmStatic
    fun setPrettyGsonProvider(gsonProvider: () -> Gson) {
        if (prettyGsonField == null) {
            prettyGsonField = gsonProvider()
        }
    }
}
