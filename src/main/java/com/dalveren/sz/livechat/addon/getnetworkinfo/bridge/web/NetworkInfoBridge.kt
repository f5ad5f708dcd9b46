/*
 * Exposes a NetworkInfoProvider to web callers under the module name "getNetworkInfo". A bridge
 * call carries no request payload and asks the provider for network info. Whatever ApiResponse the
 * provider reports through its callback is sent back as the bridge response.
 */
package com.dalveren.sz.livechat.addon.getnetworkinfo.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.common.proto.ApiResponse
import com.dalveren.sz.livechat.addon.common.proto.ProtoMessage
import com.dalveren.sz.livechat.addon.getnetworkinfo.NetworkInfoProvider

/**
 * Void as the request type means no input is read. The cast is needed because a class literal
 * cannot carry the ProtoMessage type argument.
 */
class NetworkInfoBridge(context: Context, private val provider: NetworkInfoProvider) :
    WebModule<Void, ApiResponse<ProtoMessage>>(
        context,
        Void::class.java,
        ApiResponse::class.java as Class<ApiResponse<ProtoMessage>>
    ) {

    override fun onBridgeCalled(request: Void?) {
        try {
            provider.requestNetworkInfo(context, object : NetworkInfoProvider.NetworkInfoCallback {
                override fun onResult(result: ApiResponse<ProtoMessage>) {
                    sendResponse(result)
                }
            })
        } catch (e: Exception) {
            sendResponse(ApiResponse.failWithMessage(e.toString()))
        }
    }

    override fun getModuleName(): String {
        return "getNetworkInfo"
    }
}
