/*
 * Web bridge module, named liveChatGetToken, that forwards the request's sdkParam to the provider
 * and answers the web caller asynchronously. The provider's callback wraps the outcome in a
 * LiveChatGetTokenResponse and delivers it through the inherited webPromise. onBridgeCalled
 * delivers nothing itself, so the web caller gets a reply only once the provider invokes the
 * callback.
 */
package com.dalveren.sz.livechat.addon.livechatgettoken.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import com.dalveren.sz.livechat.addon.livechatgettoken.GetTokenProvider
import com.dalveren.sz.livechat.addon.livechatgettoken.proto.LiveChatGetTokenResponse
import com.dalveren.sz.livechat.addon.livechatgettoken.proto.SdkParamRequest

class GetTokenBridge(context: Context, private val provider: GetTokenProvider) :
    WebModule<SdkParamRequest, LiveChatGetTokenResponse>(
        context,
        SdkParamRequest::class.java,
        LiveChatGetTokenResponse::class.java
    ) {
    override fun getModuleName(): String {
        return "liveChatGetToken"
    }

    /**
     * A null request does nothing: the provider is not called and nothing is delivered.
     */
    override fun onBridgeCalled(request: SdkParamRequest?) {
        request?.let {
            provider.requestToken(request.sdkParam, object : GetTokenProvider.GetTokenCallback {
                // Only a non-null token yields code 0 with message success. A null token is
                // treated as a failure: code -1, Fail, and no payload.
                override fun onSuccess(token: GetTokenResponse?) {
                    token?.let {
                        // Delivery is skipped when webPromise is null.
                        webPromise?.deliver(
                            LiveChatGetTokenResponse(
                                0,
                                "success",
                                mResponse = token
                            )
                        )
                    } ?: run {
                        webPromise?.deliver(
                            LiveChatGetTokenResponse(
                                -1,
                                "Fail",
                                mResponse = null
                            )
                        )
                    }
                }

                // Both branches use code -1 with Fail. The error object, if there is one, is
                // returned as the payload so the web side can inspect it.
                override fun onError(error: GetTokenResponse?) {
                    error?.let {
                        webPromise?.deliver(
                            LiveChatGetTokenResponse(
                                -1,
                                "Fail",
                                mResponse = error
                            )
                        )
                    } ?: run {
                        webPromise?.deliver(
                            LiveChatGetTokenResponse(
                                -1,
                                "Fail",
                                mResponse = null
                            )
                        )
                    }
                }
            })
        }
    }

}
