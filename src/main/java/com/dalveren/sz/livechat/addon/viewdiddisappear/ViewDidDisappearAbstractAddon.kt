package com.dalveren.sz.livechat.addon.viewdiddisappear

import android.content.Context
import com.facebook.react.ReactPackage
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider

abstract class ViewDidDisappearAbstractAddon : BridgeProvider {

    /**
     * The React package is empty; the ViewDidDisappear module comes from the web bridge package.
     */
    override fun createReactPackage(): ReactPackage {
        return ViewDidDisappearEmptyPackage()
    }

    override fun createPackage(context: Context?): BridgePackage {
        return ViewDidDisappearWebBridgePackage(context)
    }
}
