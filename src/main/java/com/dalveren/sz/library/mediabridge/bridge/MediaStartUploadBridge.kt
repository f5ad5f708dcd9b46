/*
 * Answers a start-upload call for one id. If the id is in MediaSelectBridge.finishedUploadIds, it
 * replies with error 0 and actionResult 1. Otherwise it logs the id and looks up its status
 * through SqlHelper, replying with error 1 and actionResult 2 when no status is stored. When a
 * status is found, no response is sent here. Any throwable is logged and swallowed, so the caller
 * then gets no reply.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity
import com.google.gson.JsonObject
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaStartUploadRequest
import com.dalveren.sz.library.mediabridge.sql.SqlHelper

class MediaStartUploadBridge(mContext: Activity) :
    BaseMediaBridge<MediaStartUploadRequest>(mContext, MediaStartUploadRequest::class.java) {

    override fun handleRequest(request: MediaStartUploadRequest) {
        try {
            // check uplioad id
            if (MediaSelectBridge.finishedUploadIds.contains(request.id)) {
                val jsonObject = JsonObject().apply {
                    addProperty("id", request.id)
                    addProperty("actionResult", 1)
                }
                // An error code of 0 with an empty message marks the already-finished case as
                // success.
                sendResponse(MediaResponse(0, "", jsonObject))
            } else {
                LogProvider.getLogger().debug("MediaBridge", "do upload ${request.id}")
                val s = SqlHelper.instance.queryStatusById(request.id)
                // A null status means the database has no record of this id.
                if (s == null) {
                    val jsonObject = JsonObject().apply {
                        addProperty("id", request.id)
                        addProperty("actionResult", 2)
                    }
                    sendResponse(MediaResponse(1, "can't find id", jsonObject))
                }
            }

        } catch (e: Throwable) {
            LogProvider.getLogger().error("MediaBridge", e.toString())
        }
    }

    override fun getModuleName(): String {
        return "mediaStartUploadWithId"
    }

}
