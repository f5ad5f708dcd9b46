package com.dalveren.sz.livechat.addon.navigatefv

import android.content.Context
import com.facebook.react.ReactPackage
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider
import com.dalveren.sz.livechat.addon.manager.CallbackProvider

/**
 * The provider may be null; the bridge is still registered but then does nothing with calls.
 */
abstract class BaseNavigateFvAddon(private val provider: CallbackProvider?) : BridgeProvider {

    fun getProvider(): CallbackProvider? {
        return provider
    }

    override fun createPackage(context: Context?): BridgePackage {
        return NavigateFvBridges(context, this)
    }

    /**
     * The React side gets an empty package from this addon.
     */
    override fun createReactPackage(): ReactPackage {
        return NavigateFvEmptyPackage()
    }
}
