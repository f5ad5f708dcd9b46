/*
 * Builds the web-view package for trackBIEvent, which holds one bridge module that passes events
 * to the addon's sink.
 */
package com.dalveren.sz.livechat.addon.trackbievent

import android.content.Context
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.trackbievent.bridge.web.TrackBIEventWebBridge

/**
 * trackBIEvent的webview方案实现
 */
class TrackBIEventWebBridgePackage(private val context: Context?, private val addon: TrackBIEventAddon) : BridgePackage() {
    override fun getModules(): List<WebModule<*, *>> {
        // With no context, the package offers no modules, so no trackBIEvent name is added to a
        // whitelist built from it.
        if (context == null) {
            return emptyList()
        }
        val trackBIEventBridge: WebModule<*, *> = TrackBIEventWebBridge(context, addon.provider)
        return listOf(trackBIEventBridge)
    }
}
