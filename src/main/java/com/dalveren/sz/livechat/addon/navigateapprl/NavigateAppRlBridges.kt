/*
 * Supplies one NavigateAppRlBridge as this package's only web module, wired to the provider taken
 * from the addon.
 */
package com.dalveren.sz.livechat.addon.navigateapprl

import android.content.Context
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.navigateapprl.bridge.web.NavigateAppRlBridge

class NavigateAppRlBridges(private val context: Context?, private val addon: BaseNavigateAppRlAddon) : BridgePackage() {
    override fun getModules(): List<WebModule<*, *>> {
        // A bridge needs a context, so a null context yields an empty module list.
        return context?.let {
            listOf(NavigateAppRlBridge(it, addon.getProvider()))
        } ?: emptyList()
    }
}
