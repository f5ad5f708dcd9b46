package com.dalveren.sz.livechat.addon.popwebview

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
import com.dalveren.sz.livechat.addon.popwebview.bridge.web.PopWebViewBridge

/**
 * Exposes only the "popWebView" web bridge. React Native gets an empty package, so this addon
 * registers no native modules or view managers there.
 */
abstract class BasePopWebViewAddon(private val provider: PopWebViewProvider) : BridgeProvider {
    override fun createReactPackage(): ReactPackage = PopWebViewEmptyPackage()

    override fun createPackage(context: Context?): BridgePackage = PopWebViewModuleProvider(context, this)

    internal class PopWebViewEmptyPackage : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    internal class PopWebViewModuleProvider(
        private val context: Context?,
        private val addon: BasePopWebViewAddon
    ) : BridgePackage() {
        override fun getModules(): List<WebModule<*, *>> {
            // Without a context no bridge can be built, so the list is empty and "popWebView"
            // calls never reach the provider.
            return context?.let { listOf(PopWebViewBridge(it, addon.getProvider())) } ?: emptyList()
        }
    }

    fun getProvider(): PopWebViewProvider = provider
}
