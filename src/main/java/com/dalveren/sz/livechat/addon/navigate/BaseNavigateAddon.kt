package com.dalveren.sz.livechat.addon.navigate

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
import com.dalveren.sz.livechat.addon.navigate.bridge.web.NavigateBridge

/**
 * Subclasses supply the provider, and each package factory returns a new instance on every call.
 */
abstract class BaseNavigateAddon(val provider: NavigateProvider) : BridgeProvider {

    override fun createPackage(context: Context?): BridgePackage {
        return NavigateBridgeFactory(context, this)
    }

    override fun createReactPackage(): ReactPackage {
        return NavigatePackage()
    }

    /**
     * Contributes no React native modules or view managers, so navigation is reachable only
     * through the web bridge.
     */
    class NavigatePackage : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    class NavigateBridgeFactory(private val context: Context?, private val addon: BaseNavigateAddon) :
        BridgePackage() {
        /**
         * With a null context, no bridge is created and the package has no modules.
         */
        override fun getModules(): List<WebModule<*, *>> {
            return context?.let {
                listOf(NavigateBridge(it, addon.provider))
            } ?: emptyList()
        }
    }
}
