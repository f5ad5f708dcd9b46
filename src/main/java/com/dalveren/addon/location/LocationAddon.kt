/*
 * Offers one location provider and permissions addon to two hosts, a web bridge registry and a
 * React package. The registry from createWebBridge holds one WebLocationBridge, whose permission
 * provider is built for the given context. The React package adds no view managers and one
 * RNLocationModule. The class is abstract, so a subclass passes both dependencies in.
 */
package com.dalveren.addon.location

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.common.NativeModuleProvider
import com.dalveren.addon.location.bridge.react.RNLocationModule
import com.dalveren.addon.location.bridge.web.WebLocationBridge
import com.dalveren.addon.permissions.PermissionsAddon
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

abstract class LocationAddon(val locationProvider: LocationProvider, val permissionAddon: PermissionsAddon) : NativeModuleProvider {
    override fun createWebBridge(context: Context) = object : ModuleRegistry() {
        // Every getModules call builds a new list and bridge, and creates a new permission
        // provider from the captured context.
        override fun getModules(): List<BridgeModule<*, *>> =
                listOf(WebLocationBridge(context, locationProvider, permissionAddon.createProvider(context)))
    }


    override fun createReactPackage() = object : ReactPackage {
        override fun createViewManagers(reactApplicationContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }

        override fun createNativeModules(reactApplicationContext: ReactApplicationContext): List<NativeModule> {
            return listOf(RNLocationModule(reactApplicationContext, locationProvider, permissionAddon))
        }
    }
}
