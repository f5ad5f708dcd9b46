/*
 * Abstracts how a bridge module registry is built for a given activity.
 */
package com.dalveren.sz.library.mediabridge.provider

import android.app.Activity
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

interface ActivityBridgeFactory {
    fun createBridgeProvider(activity: Activity): ModuleRegistry
}
