/*
 * Supplies a fixed set of eight media bridge modules, each constructed with the same activity, as
 * a module registry. The registry framework reads them through getModules, and
 * DefaultBridgeFactory creates this provider through the ActivityBridgeFactory interface.
 */
package com.dalveren.sz.library.mediabridge.provider

import android.app.Activity
import com.dalveren.sz.library.mediabridge.bridge.CancelUploadWithIdsBridge
import com.dalveren.sz.library.mediabridge.bridge.CleanUpWithTimestampBridge
import com.dalveren.sz.library.mediabridge.bridge.DeleteWithIdsBridge
import com.dalveren.sz.library.mediabridge.bridge.GetStatusWithIdBridge
import com.dalveren.sz.library.mediabridge.bridge.MediaSelectBridge
import com.dalveren.sz.library.mediabridge.bridge.MediaStartListeningBridge
import com.dalveren.sz.library.mediabridge.bridge.MediaStartUploadBridge
import com.dalveren.sz.library.mediabridge.bridge.MediaStopListeningBridge
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

class BridgeListProvider(val activity: Activity) : ModuleRegistry() {
    /**
     * The expression body builds a new list and new bridge instances on every call, so separate
     * calls never share bridge objects. Here, select comes before start-upload.
     */
    override fun getModules(): List<BridgeModule<*, *>> = listOf(
        MediaSelectBridge(activity),
        MediaStartUploadBridge(activity),
        GetStatusWithIdBridge(activity),
        CancelUploadWithIdsBridge(activity),
        CleanUpWithTimestampBridge(activity),
        DeleteWithIdsBridge(activity),
        MediaStartListeningBridge(activity),
        MediaStopListeningBridge(activity)
    )
}
