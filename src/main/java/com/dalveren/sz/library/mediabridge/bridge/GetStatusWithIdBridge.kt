/*
 * Bridge module that looks up one media record by id in SqlHelper and replies with its fields as a
 * JSON object. It also sends the video cover file inline as a JPEG data URI.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity
import com.google.gson.JsonObject
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaGetStatusRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.sql.SqlHelper

class GetStatusWithIdBridge(mContext: Activity) :
  BaseMediaBridge<MediaGetStatusRequest>(mContext, MediaGetStatusRequest::class.java) {
  override fun handleRequest(request: MediaGetStatusRequest) {
    val entity = SqlHelper.instance.queryStatusById(request.id)
    // An unknown id is answered with code 1 and no detail object.
    if (entity == null) {
      sendResponse(MediaResponse(1, "can't find id", null))
      return
    }

    val detail: JsonObject = JsonObject()
    detail.addProperty("id", entity.id)
    detail.addProperty("type", entity.type)
    detail.addProperty("status", entity.status)
    detail.addProperty("width", entity.width)
    detail.addProperty("height", entity.height)
    detail.addProperty("imageFilePath", entity.imageFilePath)
    detail.addProperty("imageUrl", entity.imageUrl)
    // The cover is read from disk on each call. If the path is empty or the read fails, the
    // encoder returns "" and the value is only the data URI prefix.
    detail.addProperty(
      "videoCover",
      "data:image/jpeg;base64," + encodeFileToBase64(entity.videoCoverFilePath)
    )
    // The cover file path is sent as well as the inline cover, so the caller gets both forms.
    detail.addProperty("videoCoverFilePath", entity.videoCoverFilePath)
    detail.addProperty("videoCoverUrl", entity.videoCoverUrl)
    detail.addProperty("videoFilePath", entity.videoFilePath)
    detail.addProperty("videoUrl", entity.videoUrl)
    detail.addProperty("videoDuration", entity.videoDuration)

    sendResponse(MediaResponse(0, "", detail))
  }

  override fun getModuleName(): String = GET_STATUS_WITH_ID
}
