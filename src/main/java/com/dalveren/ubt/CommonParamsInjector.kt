/*
 * Adds a stored Bundle of common parameters to tracking events as JSON inside their data object.
 * The next "view" event gets it once as view_common, and the following "auto_view" event gets it
 * as auto_pv_common and then drops the bundle. setCommonBundle replaces the bundle and restarts
 * this cycle. An empty bundle or an event without an operation is left unchanged, and any
 * exception resets the state.
 */
package com.dalveren.ubt

import android.os.Bundle
import com.google.gson.JsonObject
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.Logger

object CommonParamsInjector {

    /**
     * An empty Bundle means nothing is pending, and track returns early.
     */
    private var commonBundle = Bundle()

    /**
     * True from the view event that took the bundle until the auto_view that consumes it.
     */
    private var commonAdded = false

    fun setCommonBundle(bundle: Bundle) {
        resetCommonState()
        commonBundle = bundle
    }

    fun track(info: JsonObject) {
        try {
            if (commonBundle.isEmpty) {
                return
            }
            // An event without an "operation" member returns unchanged.
            val operation = info.get("operation")?.asString ?: return
            if (operation == "view") {
                addViewCommon(info)
            }
            if (operation == "auto_view") {
                addAutoViewCommon(info)
            }
        } catch (e: Exception) {
            Logger.error(e)
            resetCommonState()
        }
    }

    private fun addViewCommon(info: JsonObject) {
        // Repeated view events before an auto_view don't add the parameters again.
        if (commonAdded) {
            return
        }
        mergeCommonData(info, "view_common")
        commonAdded = true
    }

    private fun addAutoViewCommon(info: JsonObject) {
        // An auto_view with no earlier view is ignored, and the bundle stays pending.
        if (!commonAdded) {
            return
        }
        mergeCommonData(info, "auto_pv_common")
        resetCommonState()
    }

    private fun resetCommonState() {
        commonBundle = Bundle()
        commonAdded = false
    }

    /**
     * Example: with data {view_common:{a:1}} and bundle {b:2}, view_common becomes {a:1,b:2};
     * bundle keys overwrite entries of the same name. If data or the keyword entry is not a JSON
     * object, the cast throws and track resets the state.
     */
    private fun mergeCommonData(info: JsonObject, keyword: String) {
        val data = info.getAsJsonObject("data")
        val commonData = buildCommonJson()
        if (data == null) {
            val dataObject = JsonObject()
            dataObject.add(keyword, commonData)
            info.add("data", dataObject)
        } else {
            if (data.get(keyword) == null) {
                data.add(keyword, commonData)
            } else {
                val dataObject = data.get(keyword).asJsonObject
                for (key in commonData.keySet()) {
                    dataObject.add(key, commonData.get(key))
                }
            }
        }
    }

    private fun buildCommonJson(): JsonObject {
        val commonData = JsonObject()
        for (key in commonBundle.keySet()) {
            // Each value goes through the shared Gson instance, so its JSON form follows the
            // value's runtime type.
            val jsonElement = GsonUtils.gson.toJsonTree(commonBundle[key])
            commonData.add(key, jsonElement)
        }
        return commonData
    }
}
