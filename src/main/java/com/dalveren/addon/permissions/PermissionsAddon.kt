/*
 * Hands one permission provider factory to two hosts, a web bridge registry and a React Native
 * package, and to direct callers of createProvider. Every bridge and module built here gets that
 * same factory and makes its own provider from it, so a subclass changes permission handling for
 * all hosts by passing a different ProviderFactory.
 */
package com.dalveren.addon.permissions

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.common.NativeModuleProvider
import com.dalveren.addon.permissions.bridge.react.RNPermissionModule
import com.dalveren.addon.permissions.bridge.web.WebCheckPermissionBridge
import com.dalveren.addon.permissions.bridge.web.WebRequestPermissionBridge
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

/**
 * Base add-on implementation
 */
abstract class PermissionsAddon(
    private val providerFactory: PermissionProvider.ProviderFactory
) : NativeModuleProvider {
    override fun createWebBridge(context: Context): ModuleRegistry {
        return object : ModuleRegistry() {
            /**
             * Builds a new list holding a check bridge and a request bridge, each bound to the
             * context given to createWebBridge.
             */
            override fun getModules(): List<BridgeModule<*, *>> {
                return listOf(
                    WebCheckPermissionBridge(context, providerFactory),
                    WebRequestPermissionBridge(context, providerFactory)
                )
            }
        }
    }

    override fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
                return listOf(RNPermissionModule(reactContext, providerFactory))
            }

            /**
             * Permissions need no native views, so the package adds only the native module.
             */
            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }
        }
    }

    /**
     * Calls the factory on every call; with DefaultPermissionsAddon's factory, each call returns a
     * fresh DefaultPermissionProvider.
     */
    fun createProvider(context: Context): PermissionProvider {
        return providerFactory.init(context)
    }
}
