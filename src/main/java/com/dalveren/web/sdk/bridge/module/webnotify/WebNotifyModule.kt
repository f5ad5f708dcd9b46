/*
 * Routes "webNotify" bridge calls by their "notifyType" string: the raw JsonObject request is read
 * here, and subclasses get the type plus the whole request through onNotifyType.
 */
package com.dalveren.web.sdk.bridge.module.webnotify

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse

abstract class WebNotifyModule(context: Context) :
    BridgeModule<JsonObject, StatusResponse>(
        context, JsonObject::class.java, StatusResponse::class.java
    ) {


    override fun getModuleName() = "webNotify"

    // Dispatches only when the request carries a non-empty "notifyType"
    final override fun onBridgeCalled(request: JsonObject?) {
        request?.get("notifyType")?.asString?.takeUnless { it.isEmpty() }?.let {
            onNotifyType(it, request)
        }
    }

    /**
     * Receives only a non-empty type, along with the same non-null request the type was read from.
     */
    abstract fun onNotifyType(type: String, request: JsonObject?)
}
