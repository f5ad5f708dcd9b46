package com.dalveren.sz.livechat.addon.navigateapppath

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
import com.dalveren.sz.livechat.addon.navigateapppath.bridge.web.NavigateAppPathBridge

/**
 * Same shape as the navigate addon, wiring the path provider into a single web bridge module.
 */
abstract class BaseNavigateAppPathAddon(val provider: NavigateAppPathProvider) : BridgeProvider {

    override fun createPackage(context: Context?): BridgePackage {
        return NavigateAppPathBridgeFactory(context, this)
    }

    override fun createReactPackage(): ReactPackage {
        return NavigateAppPathPackage()
    }

    class NavigateAppPathBridgeFactory(private val context: Context?, private val addon: BaseNavigateAppPathAddon) :
        BridgePackage() {
        /**
         * A null context yields no modules, so the path bridge is registered only when a context
         * is given.
         */
        override fun getModules(): List<WebModule<*, *>> {
            return context?.let {
                listOf(NavigateAppPathBridge(it, addon.provider))
            } ?: emptyList()
        }
    }

    /**
     * Registers nothing with React Native, so path navigation exists only on the web bridge.
     */
    class NavigateAppPathPackage : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }
}
