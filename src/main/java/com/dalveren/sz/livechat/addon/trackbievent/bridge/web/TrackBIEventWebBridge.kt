/*
 * Handles web calls to the module named trackBIEvent. The request's events string is parsed as a
 * JSON array, and each element is turned back into JSON text and given to the sink one at a time,
 * in array order.
 */
package com.dalveren.sz.livechat.addon.trackbievent.bridge.web

import android.content.Context
import com.google.gson.JsonArray
import com.dalveren.addon.common.JsonUtils
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.trackbievent.TrackBIEventSink
import com.dalveren.sz.livechat.addon.trackbievent.proto.TrackBIEventRequest

/**
 * 对应前端H5 bridgeModule name = "trackBIEvent"
 */
class TrackBIEventWebBridge(context: Context, private val provider: TrackBIEventSink)
    : WebModule<TrackBIEventRequest, Void>(context, TrackBIEventRequest::class.java, Void::class.java) {

    override fun onBridgeCalled(request: TrackBIEventRequest?) {
        try {
            // A null request or a missing events field ends the call quietly.
            val events = request?.events ?: return
            // A non-array or malformed payload throws, and the catch below handles it; a null
            // result skips the loop.
            val eventArr = JsonUtils.gson.fromJson(events, JsonArray::class.java)
            eventArr?.forEach {
                val eventJson = JsonUtils.gson.toJson(it) ?: return@forEach
                provider.onEvent(eventJson)
            }
        } catch (e: java.lang.Exception) {
            // Any exception from parsing or from the sink stops the remaining events, but events
            // already passed to the sink stay delivered.
            LogProvider.getLogger().error("WBTrackBIEventModule", "onBridgeCalled", e)
        }
    }

    override fun getModuleName(): String {
        return "trackBIEvent"
    }
}
