/*
 * Base class for media bridge modules that answer with a MediaResponse. onBridgeCalled rejects a
 * null request with code 1. Otherwise it hands the request to the subclass's handleRequest, which
 * sends its own response. The companion object holds the module-name constants and state shared by
 * all bridges: an application context and a listening flag. A helper reads a file into Base64, and
 * another emits named events through the module's emitter.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity
import android.content.Context
import android.util.Base64
import com.google.gson.JsonObject
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.web.sdk.bridge.internal.BridgeMessage
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import java.io.File
import java.io.FileInputStream

abstract class BaseMediaBridge<Request>(mContext: Activity, request: Class<Request>) :
  BridgeModule<Request, MediaResponse>(mContext, request, MediaResponse::class.java) {
  var activity: Activity

  init {
    activity = mContext
    // Each constructed bridge writes its application context into the shared companion field, so
    // the value comes from the most recent bridge.
    mApplicationContext = mContext.applicationContext
  }

  override fun onBridgeCalled(request: Request?) {
    if (request == null) {
      LogProvider.getLogger().debug(TAG, "onBridgeCalled " + moduleName + " error request null")
      // Code 1 with a message marks failure in MediaResponse; the subclasses reply with code 0 on
      // success.
      sendResponse(MediaResponse(1, "request null", null))
    } else {
      LogProvider.getLogger().debug(TAG, "onBridgeCalled " + moduleName + " " + request)
      handleRequest(request)
    }
  }

  abstract fun handleRequest(request: Request)

  /**
   * Returns Base64 of the whole file, or "" for an empty path or any exception, such as a missing
   * file. The buffer is sized from file.length() and filled by a single read call. Base64.DEFAULT
   * wraps the output with line breaks.
   */
  fun encodeFileToBase64(path: String): String {
    if (path.isEmpty()) {
      return ""
    }
    try {
      val file = File(path)
      val fis = FileInputStream(file)
      val buffer = fis.use {
        val bytes = ByteArray(file.length().toInt())
        fis.read(bytes)
        bytes
      }
      val encoded = Base64.encodeToString(buffer, Base64.DEFAULT)
      return encoded
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }

  override fun sendResponse(response: MediaResponse) {
    super.sendResponse(response)
  }

  fun sendEvent(eventName: String, response: JsonObject) {
    // If the module has no emitter, the event is dropped without error.
    val emitter = emitter
    emitter?.emit(BridgeMessage.forEvent(eventName, response))
  }

  companion object {
    const val TAG: String = "MediaBridge"

    const val MEDIA_SELECT: String = "mediaSelect"

    const val CANCEL_UPLOAD_WITH_IDS: String = "mediaCancelUploadWithIds"

    const val GET_STATUS_WITH_ID: String = "mediaGetStatusWithId"

    const val START_LISTENING_FOR_UPLOAD_PROGRESS: String =
      "mediaStartListeningForUploadProgress"

    const val STOP_LISTENING_FOR_UPLOAD_PROGRESS: String =
      "mediaStopListeningForUploadProgress"

    const val DELETE_WITH_IDS: String = "mediaDeleteWithIds"

    // event
    const val SELECT_UPLOAD_PROGRESS_EVENT: String = "MEDIA_SELECT_UPLOAD_PROGRESS_EVENT"

    const val START_UPLOAD_WITH_ID: String = "mediaStartUploadWithId"

    const val CLEAN_UP_WITH_TIMESTAMP: String = "mediaCleanUpWithTimestamp"

    lateinit var mApplicationContext: Context
    /**
     * Shared by all bridge instances through the companion object.
     */
    var listening: Boolean = false
  }
}
