/*
 * Feature provider that exposes the web bridges for an activity as a one-element list holding a
 * new MutableBridgeListProvider per call.
 */
package com.dalveren.sz.library.mediabridge.provider

import android.app.Activity
import com.dalveren.base.BaseFeatureProvider
import com.dalveren.base.web.WebBridgeProvider
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

class ListBridgeFactory: BaseFeatureProvider(), WebBridgeProvider {
    override fun getWebBridges(activity: Activity): List<ModuleRegistry> =
        listOf(
            MutableBridgeListProvider(activity)
        )
}
