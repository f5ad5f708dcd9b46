/*
 * Ties a configure page to the web bridge. createPackage yields a package whose only module is a
 * ConfigurePageWebBridge holding this page's callback. createReactPackage yields a package with no
 * native modules or view managers. Subclasses pass the callback in at construction.
 */
package com.dalveren.sz.livechat.addon.configurepage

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
import com.dalveren.sz.livechat.addon.configurepage.bridge.web.ConfigurePageWebBridge

abstract class ConfigurePage(val callback: ConfigurePageCallback) : BridgeProvider {
  /**
   * Each call returns a new package bound to the given context and to this page.
   */
  override fun createPackage(context: Context?): BridgePackage =
    ConfigurePageBridgePackage(context, this)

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

  class ConfigurePageBridgePackage(
    val context: Context?,
    private val configurePage: ConfigurePage
  ) : BridgePackage() {
    /**
     * Each call creates a new ConfigurePageWebBridge; with a null context it returns an empty
     * list, so WebBridgeBuilder.addPackage adds nothing instead of failing.
     */
    override fun getModules(): List<WebModule<*, *>> {
      return context?.run {
        listOf(
          ConfigurePageWebBridge(
            this,
            configurePage.callback,
          )
        )
      } ?: emptyList()
    }
  }
}
