package com.dalveren.base.web

import android.app.Activity
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

/**
 * Provides the web bridges for the given activity
 */
interface WebBridgeProvider {
    /**
     * The list may differ per activity, which is passed on every call.
     */
    fun getWebBridges(activity: Activity): List<ModuleRegistry>
}
