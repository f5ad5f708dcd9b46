/*
 * Bridge module for the delete call; it passes the request's id list unchanged to SqlHelper's
 * deleteById, then replies with code 0 and an empty message.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.sql.SqlHelper

class DeleteWithIdsBridge(mContext: Activity) :
  BaseMediaBridge<MediaOnlyIdsRequest>(mContext, MediaOnlyIdsRequest::class.java) {
  override fun handleRequest(request: MediaOnlyIdsRequest) {
    SqlHelper.instance.deleteById(request.ids)
    sendResponse(MediaResponse(0, ""))
  }

  override fun getModuleName(): String = DELETE_WITH_IDS
}
