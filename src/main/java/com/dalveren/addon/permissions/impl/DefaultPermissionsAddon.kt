/*
 * Ready-made add-on whose factory ignores the context and returns a new DefaultPermissionProvider
 * on every init call.
 */
package com.dalveren.addon.permissions.impl

import android.content.Context
import com.dalveren.addon.permissions.PermissionProvider
import com.dalveren.addon.permissions.PermissionsAddon

class DefaultPermissionsAddon : PermissionsAddon(object : PermissionProvider.ProviderFactory {
    override fun init(context: Context): PermissionProvider {
        return DefaultPermissionProvider()
    }
})
