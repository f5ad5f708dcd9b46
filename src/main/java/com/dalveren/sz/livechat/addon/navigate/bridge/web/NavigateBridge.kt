/*
 * Web bridge module named "navigate" that passes each incoming NavigateRequest straight to the
 * supplied NavigateProvider with the module's context.
 */
package com.dalveren.sz.livechat.addon.navigate.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.common.proto.ApiResponse
import com.dalveren.sz.livechat.addon.common.proto.ProtoMessage
import com.dalveren.sz.livechat.addon.navigate.NavigateProvider
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest

/**
 * A class literal cannot carry generic arguments, so the raw ApiResponse class is cast to the
 * parameterized type.
 */
class NavigateBridge(context: Context, private val provider: NavigateProvider) :
    WebModule<NavigateRequest, ApiResponse<ProtoMessage>>(
        context,
        NavigateRequest::class.java,
        ApiResponse::class.java as Class<ApiResponse<ProtoMessage>>
    ) {
    /**
     * The request may be null and is forwarded unchanged.
     */
    override fun onBridgeCalled(request: NavigateRequest?) {
        provider.onNavigate(context, request)
    }

    override fun getModuleName(): String = "navigate"
}
