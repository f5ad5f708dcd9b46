/*
 * Supplies the React package for ViewDidDisappear, which registers no native modules and no view
 * managers. Its behaviour is handled only through the web-view bridge package.
 */
package com.dalveren.sz.livechat.addon.viewdiddisappear

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * ViewDidDisappear空包，主要用在react-bridge上
 */
class ViewDidDisappearEmptyPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return emptyList()
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return emptyList()
    }
}
