package com.dalveren.sz.livechat.addon.getnetworkinfo

import android.content.Context
import com.facebook.react.ReactPackage
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.getnetworkinfo.bridge.web.NetworkInfoBridge

abstract class BaseNetworkInfoAddon internal constructor(
    val provider: NetworkInfoProvider
) : BridgeProvider {

    /**
     * With a null context the package has no modules, so the network info bridge is never
     * registered.
     */
    override fun createPackage(context: Context?): BridgePackage {
        return object : BridgePackage() {
            override fun getModules(): List<WebModule<out Any, out Any>> {
                return if (context == null) {
                    emptyList()
                } else {
                    val webModule = NetworkInfoBridge(context, provider)
                    listOf(webModule)
                }
            }
        }
    }

    /**
     * Gives an empty React package instead of null, so nothing is registered on the React side.
     */
    override fun createReactPackage(): ReactPackage? {
        return EmptyReactPackage()
    }

}
