/*
 * Plugs a feedback show/hide handler into two bridge hosts. The web host gets a package whose one
 * module is a FeedbackShowBridge, built from the Context and the provider given to this abstract
 * addon. The React host gets a package that registers no native modules and no view managers.
 */
package com.dalveren.sz.livechat.addon.livechatfeedbackshow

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
import com.dalveren.sz.livechat.addon.livechatfeedbackshow.bridge.web.FeedbackShowBridge

abstract class FeedbackShowAddon(private val provider: FeedbackShowProvider) : BridgeProvider {

    override fun createPackage(context: Context?): BridgePackage {
        return FeedbackShowBridgeProvider(context, this)
    }

    override fun createReactPackage(): ReactPackage {
        return FeedbackShowReactPackage()
    }

    /**
     * Empty React package: this addon exposes nothing to React, only to the web bridge.
     */
    class FeedbackShowReactPackage : ReactPackage {
        override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
            return emptyList()
        }

        override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
            return emptyList()
        }
    }

    class FeedbackShowBridgeProvider(private val context: Context?, private val addon: FeedbackShowAddon) : BridgePackage() {
        override fun getModules(): List<WebModule<*, *>>? {
            // A null Context yields an empty list, so no bridge module is registered at all rather
            // than one built without a Context.
            return context?.let {
                listOf(FeedbackShowBridge(it, addon.provider))
            } ?: emptyList()
        }
    }
}
