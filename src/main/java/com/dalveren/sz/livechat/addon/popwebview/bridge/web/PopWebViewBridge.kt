/*
 * Handles the "popWebView" web call by decoding the request's JSON data string with Gson into
 * PopWebViewData. It then passes that data and the request count to the provider. It answers the
 * page through webPromise with status 1 on success, or with status 0 after a missing request or
 * any failure.
 */
package com.dalveren.sz.livechat.addon.popwebview.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.popwebview.PopWebViewProvider
import com.dalveren.sz.livechat.addon.popwebview.proto.PopWebViewData
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse
import com.dalveren.web.sdk.bridge.protocol.navigation.PopWebViewRequest

class PopWebViewBridge(
    mContext: Context,
    private val mProvider: PopWebViewProvider
) : WebModule<PopWebViewRequest, StatusResponse>(mContext, PopWebViewRequest::class.java, StatusResponse::class.java) {
    override fun onBridgeCalled(request: PopWebViewRequest?) {
        if (request != null) {
            try {
                // A null data string yields null data, yet the call still counts as a success.
                val data = request.data?.let {
                    com.dalveren.web.sdk.bridge.internal.GsonHolder.GSON.fromJson(
                        it,
                        PopWebViewData::class.java
                    )
                }

                mProvider.show(data, request.count)
                webPromise?.deliver(StatusResponse(1))
                // Returning here skips the failure path below. An exception anywhere in the try,
                // including one inside show or deliver, calls onError and then falls through to
                // it.
                return
            } catch (e: Exception) {
                mProvider.onError(e)
            }
        }
        // Missing request or failed parsing: report failure
        mProvider.show(null, 0)
        webPromise?.deliver(StatusResponse(0))
    }

    override fun getModuleName(): String {
        return "popWebView"
    }
}
