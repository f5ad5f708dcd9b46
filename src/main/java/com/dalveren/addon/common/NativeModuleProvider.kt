package com.dalveren.addon.common

import android.content.Context
import com.facebook.react.ReactPackage
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

/**
 * An addon bundle: the same feature offered to web pages as bridges and to React Native as a
 * package.
 */
interface NativeModuleProvider {
    fun createWebBridge(context: Context): ModuleRegistry

    fun createReactPackage(): ReactPackage
}
