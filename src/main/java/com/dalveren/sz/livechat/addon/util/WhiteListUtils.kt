/*
 * Adds the module names from an addon's web bridge package to a whitelist that the caller
 * supplies. Names are appended in module order, null modules are skipped, and duplicates are kept.
 */
package com.dalveren.sz.livechat.addon.util

import android.content.Context
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider
import com.dalveren.sz.livechat.addon.common.WebModule

object WhiteListUtils {

    fun registerWhiteList(context: Context, whiteList: MutableList<String>, addon: BridgeProvider) {
        // If createPackage returns null, the whitelist stays unchanged.
        addon.createPackage(context)?.let { addWebBridgeModules(whiteList, it) }

    }

    fun addModuleName(whiteList: MutableList<String>, webBridgeModule: WebModule<*, *>?) {
        val moduleName = webBridgeModule?.moduleName ?: return
        whiteList.add(moduleName)
    }

    fun addWebBridgeModules(whiteList: MutableList<String>, webBridgePackage: BridgePackage) {
        // getModules must not return null here, because the !! throws on null.
        for (webModule in webBridgePackage.getModules()!!) {
            addModuleName(whiteList, webModule)
        }
    }
}
