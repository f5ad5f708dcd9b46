/*
 * Forwards each non-null "navigateAppPath" web request to a NavigateAppPathProvider. The request's
 * path, params and pop-self flag are passed through unchanged, and the Void result type declares
 * no reply payload.
 */
package com.dalveren.sz.livechat.addon.navigateapppath.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.navigateapppath.NavigateAppPathProvider
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateAppPathRequest

class NavigateAppPathBridge(mContext: Context, private val mProvider: NavigateAppPathProvider) : WebModule<NavigateAppPathRequest, Void>(mContext, NavigateAppPathRequest::class.java, Void::class.java) {

    override fun getModuleName() = "navigateAppPath"

    override fun onBridgeCalled(request: NavigateAppPathRequest?) {
        // A null request is dropped without calling the provider.
        request?.let {
            mProvider.navigate(it.path, it.params, it.isPopSelf)
        }
    }
}
