/*
 * Exposes the SDK's JsBridge to a WebView page and relays the host activity's lifecycle, result,
 * permission, new-intent and back events to it. WebBridgeBuilder collects modules, drops any whose
 * name was already added, and hands the ordered name list to JsBridge.Builder before building. A
 * WebView must go through attachView before its page can call sendMsg or onHasHandler.
 */
package com.dalveren.sz.livechat.addon.common

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.dalveren.web.sdk.bridge.internal.JsBridge
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

class WebBridge private constructor(private val bridge: JsBridge) {

  /**
   * Called from page script, which WebView runs on a background thread rather than the UI thread;
   * it passes the page's reply about handlerName straight to JsBridge.
   */
  @JavascriptInterface
  fun onHasHandler(handlerName: String, has: String) {
    bridge.onHasHandler(handlerName, has)
  }

  /**
   * The raw message string is not parsed here; JsBridge receives it as sent.
   */
  @JavascriptInterface
  fun sendMsg(msg: String) {
    bridge.sendMsg(msg)
  }

  /**
   * A null root still reaches bridge.attachView but registers no interface, so that page cannot
   * call back.
   */
  fun attachView(root: WebView?) {
    bridge.attachView(root)
    // The page reaches sendMsg and onHasHandler through this object, under the same name as the
    // app's other web pages.
    root?.addJavascriptInterface(this, com.dalveren.web.sdk.bridge.internal.WebBridge.JS_INTERFACE)
  }

  fun onShowView() {
    bridge.onShowView()
  }

  fun onHideView() {
    bridge.onHideView()
  }

  fun onActivityResult(activity: Activity?, requestCode: Int, responseCode: Int, data: Intent?) {
    bridge.onActivityResult(activity, requestCode, responseCode, data)
  }

  fun onRequestPermissionResult(
    activity: Activity?, requestCode: Int, sysPermissions: Array<String>,
    sysPermResults: IntArray
  ) {
    bridge.onRequestPermissionResult(activity, requestCode, sysPermissions, sysPermResults)
  }

  fun onBackPressed(): Boolean {
    return bridge.onBackPressed()
  }

  fun onDestroy() {
    bridge.onDestroy()
  }

  fun onNewIntent(intent: Intent) {
    bridge.onNewIntent(intent)
  }

  class WebBridgeBuilder {
    private val builder: JsBridge.Builder = JsBridge.Builder()
    /**
     * moduleNames rejects repeated names, while moduleNameList keeps first-seen order for
     * setModuleNames.
     */
    private val moduleNames: MutableSet<String> = HashSet()
    private val moduleNameList: MutableList<String> = ArrayList()

    /**
     * Null modules are ignored, and a second module with the same name, e.g. two named "nav", is
     * dropped so only the first is registered.
     */
    fun addModule(module: WebModule<*, *>?): WebBridgeBuilder {
        if (module == null) {
            return this
        } else {
            val moduleName = module.moduleName
            if (moduleNames.add(moduleName)) {
                builder.addModule(module)
                moduleNameList.add(moduleName)
            }
            return this
        }
    }

    /**
     * Shares the name set with addModule, so a web module and an internal module with the same
     * name never both register; whichever is added first wins.
     */
    fun addInternalModule(module: com.dalveren.web.sdk.bridge.internal.BridgeModule<*, *>?): WebBridgeBuilder {
        if (module == null) {
            return this
        } else {
            val moduleName = module.moduleName
            if (moduleNames.add(moduleName)) {
                builder.addModule(module)
                moduleNameList.add(moduleName)
            }
            return this
        }
    }

    fun addPackage(bridgePackage: BridgePackage): WebBridgeBuilder {
      // The !! throws NullPointerException when the package returns null.
      for (module in bridgePackage.getModules()!!) {
        addModule(module)
      }
      return this
    }

    fun addInternalPackage(bridgePackage: ModuleRegistry): WebBridgeBuilder {
        for (module in bridgePackage.modules) {
            addInternalModule(module)
        }
        return this
    }

    /**
     * Names are set only here, so every module added before this call is listed in its add order.
     */
    fun build(): WebBridge {
      builder.setModuleNames(moduleNameList)
      return WebBridge(builder.build())
    }
  }
}
