/*
 * Concrete location addon that takes both a LocationProvider and a PermissionProvider and passes
 * them, in that order, to BaseLocationAddon.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.location.BaseLocationAddon
import com.dalveren.sz.livechat.addon.location.LocationProvider
import com.dalveren.sz.livechat.addon.permission.PermissionProvider

class LocationAddon(
    mProvider: LocationProvider, permissionProvider: PermissionProvider
) : BaseLocationAddon(mProvider, permissionProvider)
