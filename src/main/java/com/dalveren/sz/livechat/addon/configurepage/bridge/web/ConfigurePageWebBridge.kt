/*
 * Takes a parsed ConfigurePageRequest from the web bridge and passes its page config and nav bar,
 * each only when present, to the ConfigurePageCallback given at construction; it sends back no
 * response payload.
 */
package com.dalveren.sz.livechat.addon.configurepage.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.configurepage.ConfigurePageCallback
import com.dalveren.sz.livechat.addon.configurepage.proto.ConfigurePageRequest

class ConfigurePageWebBridge(
    mContext: Context,
    private val mProvider: ConfigurePageCallback
) :
    WebModule<ConfigurePageRequest, Void>(
        mContext,
        ConfigurePageRequest::class.java,
        Void::class.java
    ) {

    override fun onBridgeCalled(request: ConfigurePageRequest?) {
        // A null request is dropped silently, so neither callback fires.
        request ?: return
        request.config?.let {
            mProvider.onConfigUpdate(it)
        }

        request.navBar?.let {
            mProvider.onNavbarUpdate(it)
        }
    }

    override fun getModuleName(): String {
        return "configurePage"
    }
}
