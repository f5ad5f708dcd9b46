/*
 * Open base that supplies no web bridges unless a subclass overrides getWebBridges.
 */
package com.dalveren.base.web

import android.app.Activity
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

open class DefaultWebBridgeProvider {
    open fun getWebBridges(activity: Activity): List<ModuleRegistry> {
        return emptyList()
    }
}
