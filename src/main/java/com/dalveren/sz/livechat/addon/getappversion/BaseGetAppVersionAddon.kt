package com.dalveren.sz.livechat.addon.getappversion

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
import com.dalveren.sz.livechat.addon.getappversion.bridge.web.GetAppVersionBridge

/**
 * This addon can get the app version.
 */
abstract class BaseGetAppVersionAddon(val provider: AppVersionProvider) : BridgeProvider {

    /**
     * The context may be null. The package then supplies no modules.
     */
    override fun createPackage(context: Context?): BridgePackage {
        return GetAppVersionBridges(context, this)
    }

    /**
     * There is no React Native side, so the package has no modules or view managers.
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
     * Get app version Bridge.
     */
    class GetAppVersionBridges(
        private val context: Context?,
        private val addon: BaseGetAppVersionAddon
    ) : BridgePackage() {
        /**
         * Without a context the bridge cannot be built, so an empty list is returned.
         */
        override fun getModules(): List<WebModule<*, *>> {
            if (context == null) {
                return emptyList()
            }
            // Each call builds a new bridge around the addon's provider.
            return listOf(GetAppVersionBridge(context, addon.provider))
        }
    }
}
