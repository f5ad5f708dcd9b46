package com.dalveren.sz.livechat.addon.fullscreenimage

import android.app.Activity
import android.content.Intent
import com.dalveren.sz.livechat.addon.fullscreenimage.proto.FullscreenImageMessage

/**
 * The bridge calls handleRequest only with a non-null request.
 */
interface FullScreenImageProvider {

    /**
     * Handles the full screen image request.
     */
    fun handleRequest(request : FullscreenImageMessage)

    /**
     * Receives activity results forwarded by the bridge.
     */
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?)
}
