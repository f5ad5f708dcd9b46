package com.dalveren.sz.livechat.addon.showtoast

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
import com.dalveren.sz.livechat.addon.showtoast.bridge.web.ShowToastBridge

/**
 * Exposes only the "showToast" web bridge. React Native gets an empty package, so no native
 * modules or view managers are added there.
 */
abstract class BaseShowToastAddon(private val provider: ShowToastProvider) : BridgeProvider {
    override fun createReactPackage(): ReactPackage? = ShowToastEmptyPackage()

    override fun createPackage(context: Context?): BridgePackage = ShowToastModuleProvider(context, this)

    internal class ShowToastEmptyPackage : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    internal class ShowToastModuleProvider(
        private val context: Context?,
        private val addon: BaseShowToastAddon
    ) : BridgePackage() {
        override fun getModules(): List<WebModule<*, *>> {
            // The nested class can read the outer class's private provider directly. A null
            // context yields no modules, so the bridge is never registered.
            return context?.let { listOf(ShowToastBridge(it, addon.provider)) } ?: emptyList()
        }
    }
}
