/*
 * Exposes one DataStoreProvider to both web content and React Native. createWebBridge builds a
 * ModuleRegistry of save, load and clear bridge modules, and createReactPackage builds a package
 * holding a single RNDataStoreModule. All of these modules are built on the same provider, so the
 * two runtimes share one storage backend.
 */
package com.dalveren.addon.datastore

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.common.NativeModuleProvider
import com.dalveren.addon.datastore.bridge.react.RNDataStoreModule
import com.dalveren.addon.datastore.bridge.web.ClearBridge
import com.dalveren.addon.datastore.bridge.web.LoadBridge
import com.dalveren.addon.datastore.bridge.web.SaveBridge
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

/**
 * Subclasses supply the provider; this class only wires it into the bridges and stores nothing
 * itself.
 */
abstract class DataStoreAddon(val provider: DataStoreProvider) : NativeModuleProvider {
    override fun createWebBridge(context: Context): ModuleRegistry {
        return object : ModuleRegistry() {
            /**
             * A new list of bridge instances is built on every call, each bound to the context
             * given to createWebBridge.
             */
            override fun getModules(): List<BridgeModule<*, *>> {
                return listOf(
                    SaveBridge(context, provider),
                    LoadBridge(context, provider),
                    ClearBridge(context, provider)
                )
            }
        }
    }

    override fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
                return listOf<NativeModule>(
                    RNDataStoreModule(reactContext, provider)
                )
            }

            /**
             * The package adds native modules only, with no UI components, so this list stays
             * empty.
             */
            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }
        }
    }
}
