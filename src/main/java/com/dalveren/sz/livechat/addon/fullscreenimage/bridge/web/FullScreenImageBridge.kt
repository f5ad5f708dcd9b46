/*
 * Handles "fullScreenImage" calls from the web side by passing each non-null request to a
 * FullScreenImageProvider. It also forwards activity results to the provider after the base
 * WebModule has handled them. The bridge itself never sends a response, so any reply is up to the
 * provider.
 */
package com.dalveren.sz.livechat.addon.fullscreenimage.bridge.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.fullscreenimage.FullScreenImageProvider
import com.dalveren.sz.livechat.addon.fullscreenimage.proto.FullscreenImageMessage
import com.dalveren.web.sdk.bridge.protocol.common.WebDataJsonObjectResponse

class FullScreenImageBridge(
    context: Context,
    private val provider: FullScreenImageProvider
) : WebModule<FullscreenImageMessage, WebDataJsonObjectResponse>(
    context, FullscreenImageMessage::class.java, WebDataJsonObjectResponse::class.java
) {

    override fun getModuleName(): String {
        return "fullScreenImage"
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The base handling runs first, and then the provider gets the same arguments unchanged.
        super.onActivityResult(activity, requestCode, resultCode, data)
        provider.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onBridgeCalled(request: FullscreenImageMessage?) {
        // A null request is dropped, and the caller gets no reply.
        request ?: return
        provider.handleRequest(request)
    }
}
