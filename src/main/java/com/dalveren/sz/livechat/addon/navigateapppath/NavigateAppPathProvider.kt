/*
 * Contract for navigating to an app path with JSON data.
 */
package com.dalveren.sz.livechat.addon.navigateapppath

import com.google.gson.JsonObject

interface NavigateAppPathProvider {
    fun navigate(path: String, data: JsonObject, needForwardResult: Boolean)
}
