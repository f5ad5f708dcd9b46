package com.dalveren.sz.livechat.addon.permission

import android.content.Context
import com.facebook.react.ReactPackage
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.BridgeProvider

/**
 * The provider is private, and PermissionBridges reads it through the companion accessor.
 */
abstract class BasePermissionAddon(private val provider: PermissionProvider) : BridgeProvider {

    companion object {
        fun getProvider(addon: BasePermissionAddon): PermissionProvider {
            return addon.provider
        }
    }

    /**
     * The return types allow null, but this class always returns a package.
     */
    override fun createPackage(context: Context?): BridgePackage? {
        return PermissionBridges(context, this)
    }

    override fun createReactPackage(): ReactPackage? {
        return PermissionEmptyPackage()
    }

}
