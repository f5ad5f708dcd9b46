/*
 * Hands one LoginProvider to two hosts: a web bridge registry with logout and login bridge
 * modules, and a React Native package with a single native module. Both paths share the same
 * provider instance, so login and logout requests reach one implementation whichever host calls
 * them.
 */
package com.dalveren.addon.authentication

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.authentication.bridge.react.RNLoginModule
import com.dalveren.addon.authentication.bridge.web.LoginBridge
import com.dalveren.addon.authentication.bridge.web.LogoutBridge
import com.dalveren.addon.common.NativeModuleProvider
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

open class AuthenticationAddon(internal val provider: LoginProvider) : NativeModuleProvider {

    /**
     * Each getModules call builds a new list with fresh bridge objects bound to the given context;
     * logout is added before login.
     */
    override fun createWebBridge(context: Context): ModuleRegistry {
        return object : ModuleRegistry() {
            override fun getModules(): List<BridgeModule<*, *>> {
                val modules = ArrayList<BridgeModule<*, *>>()
                modules.add(LogoutBridge(context, provider))
                modules.add(LoginBridge(context, provider))
                return modules
            }
        }
    }

    override fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createViewManagers(reactContext: ReactApplicationContext):
                    List<ViewManager<View, ReactShadowNode<*>>> {
                // No view managers are contributed; the package only adds native modules.
                return emptyList()
            }

            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
                val modules = ArrayList<NativeModule>()
                // The React module gets the same provider as the web bridges.
                modules.add(RNLoginModule(reactContext, provider))
                return modules
            }
        }
    }

}
