package com.dalveren.sz.livechat.addon.navigateapprl

import android.content.Context
import com.facebook.react.ReactPackage
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider

abstract class BaseNavigateAppRlAddon(private val provider: NavigateAppRlProvider) : BridgeProvider {

    fun getProvider(): NavigateAppRlProvider {
        return provider
    }

    /**
     * Each call builds a new package; a null context gives a package with no modules.
     */
    override fun createPackage(context: Context?): BridgePackage {
        return NavigateAppRlBridges(context, this)
    }

    /**
     * The React side gets an empty package from this addon.
     */
    override fun createReactPackage(): ReactPackage {
        return NavigateAppRlEmptyPackage()
    }
}
