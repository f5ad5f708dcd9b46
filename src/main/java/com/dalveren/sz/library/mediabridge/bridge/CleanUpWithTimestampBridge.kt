/*
 * Bridge module for the clean-up call; it passes the request timestamp, as a string, to
 * SqlHelper's deleteExpiredData.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaCleanWithTimeRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.sql.SqlHelper

class CleanUpWithTimestampBridge(mContext: Activity) :
  BaseMediaBridge<MediaCleanWithTimeRequest>(mContext, MediaCleanWithTimeRequest::class.java) {
  override fun handleRequest(request: MediaCleanWithTimeRequest) {
    SqlHelper.instance.deleteExpiredData(request.timestamp.toString())
    // The success reply is sent once deleteExpiredData returns, whatever it removed.
    sendResponse(MediaResponse(0, ""))
  }

  override fun getModuleName(): String = CLEAN_UP_WITH_TIMESTAMP
}
