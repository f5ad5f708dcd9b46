package com.dalveren.sz.livechat.addon.viewwillreappear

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
import com.dalveren.sz.livechat.addon.viewwillreappear.bridge.web.ViewWillReappearBridge

/**
 * Holds the provider that the web bridge asks for data on each reappear.
 */
abstract class BaseViewWillReappearAddon(val provider: ReappearDataProvider): BridgeProvider {
    class ViewWillReappearBridgeProvider(
        private val context: Context?,
        private val addon: BaseViewWillReappearAddon
    ) : BridgePackage() {
        override fun getModules(): List<WebModule<*, *>> {
            // A null context yields no web modules, so the event is never registered.
            return context?.let { listOf<WebModule<*, *>>(ViewWillReappearBridge(it, addon.provider)) } ?: emptyList()
        }
    }

    /**
     * Adds no native modules or view managers on the React side. The event is web-only.
     */
    class ViewWillReappearPackage : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    override fun createPackage(context: Context?): BridgePackage {
        return ViewWillReappearBridgeProvider(context, this)
    }

    override fun createReactPackage(): ReactPackage {
        return ViewWillReappearPackage()
    }
}
