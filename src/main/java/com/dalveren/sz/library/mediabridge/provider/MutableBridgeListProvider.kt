/*
 * Registers the same eight media bridges as BridgeListProvider, each bound to the given activity,
 * but returns them in a mutable list. ListBridgeFactory creates it as the single registry it hands
 * out as a web bridge provider.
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

class MutableBridgeListProvider(val activity: Activity) : ModuleRegistry() {
    /**
     * A fresh mutable list is built on each call, so a caller's edits do not carry into later
     * calls. Status lookup is listed before start-upload, unlike in BridgeListProvider.
     */
    override fun getModules(): MutableList<BridgeModule<*, *>> =
        mutableListOf(
            MediaSelectBridge(activity),
            GetStatusWithIdBridge(activity),
            MediaStartUploadBridge(activity),
            CancelUploadWithIdsBridge(activity),
            CleanUpWithTimestampBridge(activity),
            DeleteWithIdsBridge(activity),
            MediaStartListeningBridge(activity),
            MediaStopListeningBridge(activity)
        )
}
