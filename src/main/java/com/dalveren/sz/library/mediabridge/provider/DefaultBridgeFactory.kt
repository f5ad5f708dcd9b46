/*
 * Default ActivityBridgeFactory that wraps the given activity in a new BridgeListProvider on every
 * call.
 */
package com.dalveren.sz.library.mediabridge.provider

import android.app.Activity
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

class DefaultBridgeFactory : ActivityBridgeFactory {
    override fun createBridgeProvider(activity: Activity): ModuleRegistry =
        BridgeListProvider(activity)
}
