/*
 * Handles "previewFile" calls from the web side. It rejects a request that has no URL, passes the
 * URL and file name to the FilePreviewProvider, and turns the provider's callback into one
 * ApiResponse: ok on success, or a failure that carries the error message.
 */
package com.dalveren.sz.livechat.addon.filepreview.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.common.proto.ApiResponse
import com.dalveren.sz.livechat.addon.common.proto.ProtoMessage
import com.dalveren.sz.livechat.addon.filepreview.FilePreviewProvider
import com.dalveren.sz.livechat.addon.filepreview.proto.PreviewFileCallback
import com.dalveren.sz.livechat.addon.filepreview.proto.PreviewFileRequest

/**
 * ApiResponse::class.java is a raw class, so casting it to the generic form cannot be checked at
 * runtime.
 */
@Suppress("UNCHECKED_CAST")
class PreviewFileBridge(
    context: Context,
    private val provider: FilePreviewProvider
) : WebModule<PreviewFileRequest, ApiResponse<ProtoMessage>>(
    context, PreviewFileRequest::class.java, ApiResponse::class.java as Class<ApiResponse<ProtoMessage>>
) {

    override fun getModuleName(): String {
        return "previewFile"
    }

    override fun onBridgeCalled(request: PreviewFileRequest?) {
        // A null request and a null URL both fail here, but a null fileName is passed on
        // unchanged.
        if (request?.url == null) {
            sendResponse(ApiResponse.failWithMessage("Request object or URL is null"))
            return
        }

        // Only the callback sends a response, so a provider that never calls back leaves the call
        // unanswered.
        provider.previewFile(request.url, request.fileName, object : PreviewFileCallback {
            override fun onSuccess() {
                sendResponse(ApiResponse.ok())
            }

            override fun onError(errorMessage: String) {
                sendResponse(ApiResponse.failWithMessage(errorMessage))
            }
        })
    }
}
