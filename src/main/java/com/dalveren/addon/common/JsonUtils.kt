package com.dalveren.addon.common

import com.google.gson.Gson

/**
 * The one Gson the addons parse requests and write replies with.
 */
object JsonUtils {
    @JvmField
    val gson = Gson()
}
