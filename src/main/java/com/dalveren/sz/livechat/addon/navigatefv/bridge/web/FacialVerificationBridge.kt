/*
 * Hands each non-null "lcFacialVerification" web request to a CallbackProvider, together with the
 * inherited pending web promise and emitter. The bridge does no work of its own on the request.
 */
package com.dalveren.sz.livechat.addon.navigatefv.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.manager.CallbackProvider

/**
 * The web-side interface.
 */
class FacialVerificationBridge(context: Context, private val provider: CallbackProvider?) : WebModule<Any, Any>(context, Any::class.java, Any::class.java) {

    override fun getModuleName(): String {
        return MODULE_NAME
    }

    override fun onBridgeCalled(request: Any?) {
        request?.let {
            // Nothing happens when the promise or the provider is null.
            webPromise?.let { webPromise ->
                provider?.handle(webPromise, emitter, it)
            }
        }
    }

    companion object {
        const val MODULE_NAME = "lcFacialVerification"
    }
}
