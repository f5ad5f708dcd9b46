/*
 * Handles the "showToast" web call, which comes in one of two forms. A nested toast object is
 * rebuilt into a ToastResult from its message and icon type. A flat request that carries its own
 * message is shown as it is. Every shown toast answers success, and anything else answers failure
 * without showing.
 */
package com.dalveren.sz.livechat.addon.showtoast.bridge.web

import android.content.Context
import android.text.TextUtils
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.showtoast.ShowToastProvider
import com.dalveren.sz.livechat.addon.showtoast.proto.ShowToastRequest
import com.dalveren.sz.livechat.addon.showtoast.proto.ShowToastStatus
import com.dalveren.sz.livechat.addon.showtoast.proto.ToastResult

class ShowToastBridge(context: Context, val provider: ShowToastProvider) :
    WebModule<ShowToastRequest, ShowToastStatus>(
        context,
        ShowToastRequest::class.java,
        ShowToastStatus::class.java
    ) {
    override fun onBridgeCalled(request: ShowToastRequest?) {
        // A null request makes both this value and the message below null, so the call ends in
        // failure.
        val toastRequest = request?.toast
        if (toastRequest != null) {
            val toast = ToastResult.ToastResultBuilder().setMessage(toastRequest.message)
                .setIconType(toastRequest.iconType).build()
            provider.show(context, toast)
            sendResponse(ShowToastStatus.success())
        } else {
            val message = request?.message
            if (TextUtils.isEmpty(message)) {
                sendResponse(ShowToastStatus.failure())
            } else {
                // The request itself carries the toast data
                provider.show(context, request)
                sendResponse(ShowToastStatus.success())
            }
        }
    }

    override fun getModuleName(): String {
        return "showToast"
    }
}
