/*
 * Builds the permission web modules, a CheckAppPermissionBridge and a RequestAppPermissionBridge,
 * each given the provider that BasePermissionAddon.getProvider returns for this addon.
 */
package com.dalveren.sz.livechat.addon.permission

import android.content.Context
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.permission.bridge.web.CheckAppPermissionBridge
import com.dalveren.sz.livechat.addon.permission.bridge.web.RequestAppPermissionBridge

class PermissionBridges(private val context: Context?, private val addon: BasePermissionAddon) : BridgePackage() {
    override fun getModules(): List<WebModule<*, *>> {
        // A null context yields no modules. Otherwise getProvider is called once for each of the
        // two bridges.
        return context?.let {
            listOf(
                CheckAppPermissionBridge(it, BasePermissionAddon.getProvider(addon)),
                RequestAppPermissionBridge(it, BasePermissionAddon.getProvider(addon))
            )
        } ?: emptyList()
    }
}
