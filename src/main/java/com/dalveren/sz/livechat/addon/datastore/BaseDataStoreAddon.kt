package com.dalveren.sz.livechat.addon.datastore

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
import com.dalveren.sz.livechat.addon.datastore.bridge.web.DataStoreWebBridge

abstract class BaseDataStoreAddon(val provider: DataStoreProvider) : BridgeProvider {

    override fun createPackage(context: Context?): BridgePackage {
        return DataStoreBridgeList(context)
    }

    override fun createReactPackage(): ReactPackage {
        return DataStoreReactPackage()
    }

    /**
     * This is an inner class so each bridge it builds shares the provider given to the enclosing
     * addon.
     */
    inner class DataStoreBridgeList(private val context: Context?) : BridgePackage() {
        override fun getModules(): List<WebModule<*, *>> {
            // Without a context no bridge can be built, so the package offers no modules.
            return if (context == null) {
                emptyList()
            } else listOf(DataStoreWebBridge(context, provider))
        }
    }

    /**
     * This addon works only through the web bridge. The React side registers no native modules or
     * view managers.
     */
    class DataStoreReactPackage : ReactPackage {
        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, out ReactShadowNode<*>>> {
            return emptyList()
        }

        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }
    }
}
