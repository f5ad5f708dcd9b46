/*
 * Plugs a token-request handler into two bridge hosts. The web host gets a package whose one
 * module is a GetTokenBridge, built from the Context and the provider given to this abstract
 * addon. The React host gets a package with no native modules and no view managers.
 */
package com.dalveren.sz.livechat.addon.livechatgettoken

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.livechatgettoken.bridge.web.GetTokenBridge

abstract class GetTokenAddon(private val provider: GetTokenProvider) : BridgeProvider {


    override fun createPackage(context: Context?): BridgePackage {
        return GetTokenBridgeProvider(context, this)
    }

    override fun createReactPackage(): ReactPackage? {
        return GetTokenReactPackage()
    }

    /**
     * Empty React package: token requests are served only through the web bridge.
     */
    class GetTokenReactPackage : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    class GetTokenBridgeProvider(private val context: Context?, private val addon: GetTokenAddon) :
        BridgePackage() {
        override fun getModules(): List<WebModule<*, *>> {
            // Without a Context no GetTokenBridge can be built, so an empty module list is
            // returned instead.
            return context?.let {
                listOf(
                    GetTokenBridge(it, addon.provider)
                )
            } ?: emptyList()
        }
    }
}
