package com.dalveren.sz.livechat.addon.fullscreenimage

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
import com.dalveren.sz.livechat.addon.fullscreenimage.bridge.web.FullScreenImageBridge

/**
 * This addon exposes the full screen image web bridge.
 */
abstract class BaseFullScreenImageAddon(val provider: FullScreenImageProvider) : BridgeProvider {

    /**
     * The context may be null. The package then supplies no modules.
     */
    override fun createPackage(context: Context?): BridgePackage {
        return FullScreenImageBridges(context, this)
    }

    /**
     * This addon has no React Native side, so it returns a package with no modules or view
     * managers.
     */
    override fun createReactPackage(): ReactPackage {
        return EmptyReactPackage()
    }

    class EmptyReactPackage : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    /**
     * Supplies the full screen image bridge when a context is available.
     */
    class FullScreenImageBridges(
        private val context: Context?,
        private val addon: BaseFullScreenImageAddon
    ) : BridgePackage() {
        /**
         * Without a context no bridge can be built, so an empty list is returned instead.
         */
        override fun getModules(): List<WebModule<*, *>> {
            if (context == null) {
                return emptyList()
            }
            // Each call builds a new bridge instance around the addon's provider.
            return listOf(FullScreenImageBridge(context, addon.provider))
        }
    }
}
