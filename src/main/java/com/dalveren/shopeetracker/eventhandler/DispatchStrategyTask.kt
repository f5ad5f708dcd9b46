package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads the stored actions of one type, a batch per request, as
 * {"meta": tracking meta, "events": [action data...]}. A batch is deleted once the server accepts
 * it; a failed batch stays stored for the next run.
 */
internal class DispatchStrategyTask(private val type: Int) : Runnable {

    override fun run() {
        val strategy = EventTypeStrategyManager.dic[type] ?: return
        while (true) {
            val actions = EventRepository.query(type, strategy.batchNumber)
            if (actions.isEmpty() || !send(actions)) {
                return
            }
            EventRepository.delete(actions)
            if (actions.size < strategy.batchNumber) {
                return
            }
        }
    }

    private fun send(actions: List<UserAction>): Boolean {
        val tracker = ShopeeTracker.getInstance()
        val url = tracker.trackingUrl
        val events = JsonArray()
        actions.forEach { events.add(GsonUtils.fromString(it.actionData)) }
        val body = JsonObject()
        body.add("meta", GsonUtils.gson.toJsonTree(tracker.trackingMeta))
        body.add("events", events)
        tracker.trackLogger?.onStartSendEvents(url, actions)
        try {
            val request = Request.Builder().url(url)
                .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            tracker.httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw java.io.IOException("HTTP " + response.code)
                }
            }
            tracker.trackLogger?.onSuccessSendEvents(url, actions)
            return true
        } catch (e: Exception) {
            Logger.error(e)
            tracker.trackLogger?.onErrorSendEvents(url, e, actions)
            return false
        }
    }
}
