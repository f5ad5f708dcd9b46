/*
 * Exposes a single FacialVerificationBridge as this package's web module, built on the provider
 * obtained from the addon.
 */
package com.dalveren.sz.livechat.addon.navigatefv

import android.content.Context
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.navigatefv.bridge.web.FacialVerificationBridge

class NavigateFvBridges(private val context: Context?, private val addon: BaseNavigateFvAddon) : BridgePackage() {
    override fun getModules(): List<WebModule<*, *>> {
        // A null context means no bridge can be created, so the list comes back empty.
        return context?.let {
            listOf(FacialVerificationBridge(it, addon.getProvider()))
        } ?: emptyList()
    }
}
