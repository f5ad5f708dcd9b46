/*
 * Builds the web-view package for ViewDidDisappear, which holds a single ViewDidDisappearBridge
 * made from the given context.
 */
package com.dalveren.sz.livechat.addon.viewdiddisappear

import android.content.Context
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.viewdiddisappear.bridge.web.ViewDidDisappearBridge

/**
 * ViewDidDisappear 的webview方案实现
 */
class ViewDidDisappearWebBridgePackage(private val context: Context?) : BridgePackage() {
    override fun getModules(): List<WebModule<*, *>> {
        // With a null context the list is empty, so registerWhiteList adds no name for this
        // package.
        if (context == null) {
            return emptyList()
        }
        val viewDidDisappearBridge: WebModule<*, *> = ViewDidDisappearBridge(context)
        return listOf(viewDidDisappearBridge)
    }
}
