/*
 * Bridge module for the cancel-upload call; it accepts a request carrying a list of ids and
 * replies with code 0 and an empty message.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse

class CancelUploadWithIdsBridge(mContext: Activity) :
  BaseMediaBridge<MediaOnlyIdsRequest>(mContext, MediaOnlyIdsRequest::class.java) {
  override fun handleRequest(request: MediaOnlyIdsRequest) {
    for (id in request.ids) {
    }

    sendResponse(MediaResponse(0, ""))
  }

  override fun getModuleName(): String = CANCEL_UPLOAD_WITH_IDS
}
