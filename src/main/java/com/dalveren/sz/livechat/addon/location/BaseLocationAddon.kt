package com.dalveren.sz.livechat.addon.location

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
import com.dalveren.sz.livechat.addon.location.bridge.web.LocationWebBridge
import com.dalveren.sz.livechat.addon.permission.PermissionProvider

abstract class BaseLocationAddon(private val provider: LocationProvider, private val permissionProvider: PermissionProvider) :
    BridgeProvider {

    override fun createPackage(addonContext: Context?): BridgePackage {
        return object : BridgePackage() {
            /**
             * Without a Context no bridge is built, so "getLocation" is not registered at all.
             */
            override fun getModules(): List<WebModule<*, *>> = addonContext?.let {
                listOf(
                    LocationWebBridge(
                        it,
                        provider,
                        getPermissionProvider()
                    )
                )
            } ?: emptyList()
        }
    }

    /**
     * Location is served only through the web bridge. No React Native modules or views are
     * exposed.
     */
    override fun createReactPackage(): ReactPackage? = object : ReactPackage {

        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    /**
     * The same permission provider given to the constructor is passed to every LocationWebBridge.
     */
    fun getPermissionProvider(): PermissionProvider = permissionProvider
}
