package com.dalveren.sz.livechat.addon.checkversion

import android.content.Context
import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.facebook.react.ReactPackage
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.checkversion.bridge.web.CheckVersionBridge

abstract class BaseCheckVersionAddon(
    private val provider: CheckVersionProvider
) : BridgeProvider {
  override fun createPackage(context: Context?): BridgePackage {
    // Passes the addon itself so the bridges get the provider through getProvider().
    return CheckVersionBridges(context, this)
  }

  /**
   * This addon adds no React Native modules or views; it exposes only the web bridge.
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

  class CheckVersionBridges(
      private val context: Context?,
      private val addon: BaseCheckVersionAddon
  ) : BridgePackage() {

    override fun getModules(): List<WebModule<*, *>> {
      // With a null context no bridge is built, so "checkVersion" is not registered.
      val ctx = context ?: return emptyList()
      return listOf(
          CheckVersionBridge(ctx, addon.getProvider())
      )
    }
  }

  fun getProvider(): CheckVersionProvider {
    return provider
  }
}
