/*
 * Exposes an AuthenticationProvider through two bridge layers. createPackage returns a
 * BridgePackage whose web modules are a login bridge and a logout bridge built on the provider.
 * createReactPackage returns a React Native package that registers nothing. Subclasses only supply
 * the provider, and each factory call builds new objects.
 */
package com.dalveren.sz.livechat.addon.authentication

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.sz.livechat.addon.authentication.bridge.web.LoginBridge
import com.dalveren.sz.livechat.addon.authentication.bridge.web.LogoutBridge
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider
import com.dalveren.sz.livechat.addon.common.WebModule

abstract class BaseAuthenticationAddon(val provider: AuthenticationProvider) : BridgeProvider {
    override fun createPackage(context: Context?): BridgePackage = AuthenticationBridges(context, this)
    override fun createReactPackage(): ReactPackage = AuthenticationReactPackage()

    /**
     * Keeps the addon rather than the provider itself, and each call to getModules builds new
     * bridge instances from addon.provider.
     */
    private class AuthenticationBridges(
        private val context: Context?, private val addon: BaseAuthenticationAddon
    ): BridgePackage() {
        // Without a context no web bridges are offered
        override fun getModules(): List<WebModule<*, *>> = context?.let {
            arrayListOf(
                LoginBridge(context, addon.provider),
                LogoutBridge(context, addon.provider)
            )
        } ?: emptyList()
    }

    /**
     * Both methods return empty lists, so React Native receives no authentication modules or view
     * managers from this package.
     */
    class AuthenticationReactPackage : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> = emptyList()
        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> = emptyList()
    }
}
